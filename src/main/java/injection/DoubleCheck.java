/*
 * Wraps a provider so that its value is computed once and then shared, using double-checked
 * locking. Once the value is set, a volatile read answers without locking; only callers that
 * arrive before that enter the lock. After the value is stored, the wrapped provider is released.
 */
package injection;

public final class DoubleCheck implements Provider2 {
    public static final Object UNINITIALIZED;
    public volatile Object instance;
    public volatile Provider2 provider;

    static {
        UNINITIALIZED = new Object();
    }

    /**
     * An existing DoubleCheck is returned as is, so wrapping twice never nests one inside another.
     */
    public static Provider2 provider(Provider2 provider) {
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.provider = provider;
        return doubleCheck;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                // Re-reading inside the lock lets a thread that waited see the value stored by the
                // thread ahead of it and skip the provider.
                if (obj == obj2) {
                    obj = this.provider.get();
                    // If the provider call reentered get on this thread (synchronized is
                    // reentrant) and stored a different result, two values would exist, so it
                    // throws; a matching result is accepted.
                    Object obj3 = this.instance;
                    if (obj3 != obj2 && obj3 != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj3 + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // Dropping the provider frees it for garbage collection; later calls never
                    // reach it because instance no longer equals UNINITIALIZED.
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
