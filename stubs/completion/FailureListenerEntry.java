// Stand-in for Play services' queued failure listener (Play services are not served): the listener, under its lock.
package completion;

public final class FailureListenerEntry {
    public final Object lock = new Object();
    public Object listener;

    public FailureListenerEntry(FailureListener listener) {
        this.listener = listener;
    }
}
