// Stand-in for a library's scheduler of one pending callback: the callback and the handler it is posted on.
package app.listeners;

public final class CallbackScheduler {
    public final Object callback;
    public final Object handler;

    public CallbackScheduler(Object callback, Object handler) {
        this.callback = callback;
        this.handler = handler;
    }
}
