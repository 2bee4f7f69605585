// Stand-in for a Dagger binding factory of the merged class's component (kind 11): its module and dependency.
package app.binding;

import app.factory.InstanceFactory;
import app.provider.LazyProvider;

public final class BindingFactory {
    public final int kind;
    public final InstanceFactory module;
    public final LazyProvider dependency;

    public BindingFactory(int kind, InstanceFactory module, LazyProvider dependency) {
        this.kind = kind;
        this.module = module;
        this.dependency = dependency;
    }
}
