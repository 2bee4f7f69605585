/*
 * Memoizes a provider's value without locking: the first get calls the delegate, stores its result
 * and releases the delegate. Concurrent first calls may each invoke the delegate.
 */
package injection;

public final class SingleCheck implements Provider2 {
    public static final Object UNINITIALIZED;
    public volatile Provider2 contextProvider;
    public volatile Object instance;

    static {
        UNINITIALIZED = new Object();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Object obj = this.instance;
        if (obj == UNINITIALIZED) {
            Provider2 clipController = this.contextProvider;
            // The delegate is nulled only after instance is written, so finding it null means
            // another thread has finished and its value is returned.
            if (clipController == null) {
                return this.instance;
            }
            Object obj2 = clipController.get();
            this.instance = obj2;
            this.contextProvider = null;
            return obj2;
        }
        return obj;
    }
}
