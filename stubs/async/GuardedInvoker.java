// Stand-in for Play services' task completion listener holder: the listener (delegate) and the lock it is called under.
package async;

public final class GuardedInvoker {
    public final Object lock = new Object();
    public Object delegate;

    public GuardedInvoker(Object delegate) {
        this.delegate = delegate;
    }
}
