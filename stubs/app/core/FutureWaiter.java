// Stand-in for Guava AbstractFuture's Waiter (private in the served library): a waiting thread, the next waiter.
package app.core;

public final class FutureWaiter {
    public volatile Thread thread;
    public volatile FutureWaiter next;
}
