// Stand-in for Guava's AbstractFuture state as its atomic helper sees it (private in the served library): the
// listeners, the value and the waiting threads.
package app.core;

public class FutureBase {
    public volatile FutureListener listeners;
    public volatile Object value;
    public volatile FutureWaiter waiters;
}
