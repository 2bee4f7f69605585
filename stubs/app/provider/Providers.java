// Stand-in for Dagger's DoubleCheck.provider: wraps a factory once.
package app.provider;

public final class Providers {
    private Providers() {
    }

    public static LazyProvider cached(Object factory) {
        return factory instanceof LazyProvider ? (LazyProvider) factory : new LazyProvider(factory);
    }
}
