// Stand-in for a library's listener subscription: whether it has been disposed.
package app.state;

public final class Subscription {
    public boolean disposed;
}
