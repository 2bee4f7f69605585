package app.core;

/**
 * Atomic operations on the listeners, value and waiters of a {@link FutureBase}.
 */
public abstract class FutureStateHelper {

    /**
     * Subclasses choose how the atomic updates are done. Each cas method must return false and
     * leave the field unchanged when the current value differs from expected, so callers can
     * re-read and retry. setWaiterThread and setNextWaiter take no expected value and report no
     * outcome.
     */
    public FutureStateHelper() {
    }

    /**
     * Performs an atomic compare-and-swap on the {@code listeners} of the given {@code
     * future}. The new value is set only if the current value is {@code expected}.
     */
    public abstract boolean casListeners(FutureBase future, FutureListener expected, FutureListener updated);

    /**
     * Performs an atomic compare-and-swap on the {@code value} of the given {@code future}. The
     * new value is set only if the current value is {@code expected}.
     */
    public abstract boolean casValue(FutureBase future, Object expected, Object updated);

    /**
     * Performs an atomic compare-and-swap on the {@code waiters} of the given {@code future}. The
     * new value is set only if the current value is {@code expected}.
     */
    public abstract boolean casWaiters(FutureBase future, FutureWaiter expected, FutureWaiter updated);

    /**
     * Returns the {@code listeners} of the given {@code future}.
     */
    public abstract FutureListener getListeners(FutureBase future);

    /**
     * Updates the thread of {@code waiter} to {@code newValue}.
     */
    public abstract void setWaiterThread(FutureWaiter waiter, Thread newValue);

    /**
     * Updates the next waiter of {@code waiter} to {@code newValue}.
     */
    public abstract void setNextWaiter(FutureWaiter waiter, FutureWaiter newValue);

    /**
     * Returns the {@code waiters} of the given {@code future}.
     */
    public abstract FutureWaiter getWaiters(FutureBase future);
}
