// Stand-in for Dagger's DoubleCheck: the factory it wraps, made into a provider of one cached value.
package app.provider;

public final class LazyProvider {
    public final Object factory;

    public LazyProvider(Object factory) {
        this.factory = factory;
    }
}
