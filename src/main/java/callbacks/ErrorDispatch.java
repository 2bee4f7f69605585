package callbacks;

import app.dispatch3.MainThreadPoster;

/** R8's merged runnable; its kind 1 hands a stream error on to a main-thread poster's sink. */
public final class ErrorDispatch implements Runnable {
    public final Object owner;
    public final String code;
    public final String message;
    public final Object details;

    public ErrorDispatch(int kind, Object owner, String code, String message, Object details) {
        this.owner = owner;
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public void run() {
        ((MainThreadPoster) owner).callback.onError(code, message, details);
    }
}
