// Stand-in for the Dagger factory of the service that the merged class's component (kind 11) ends with.
package app.service;

import app.provider.LazyProvider;

public final class ServiceFactory {
    public final LazyProvider dependency;
    public final int kind;

    public ServiceFactory(LazyProvider dependency, int kind) {
        this.dependency = dependency;
        this.kind = kind;
    }
}
