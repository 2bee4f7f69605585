// Stand-in for Dagger's InstanceFactory: a provider of one given instance.
package app.factory;

import inject.Provider;

public final class InstanceFactory implements Provider {
    public final Object instance;
    public final int kind;

    public InstanceFactory(Object instance, int kind) {
        this.instance = instance;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return instance;
    }
}
