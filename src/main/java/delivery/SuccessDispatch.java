package delivery;

import app.dispatch3.MainThreadPoster;

/** R8's merged runnable; its kind 9 hands a stream event on to a main-thread poster's sink. */
public final class SuccessDispatch implements Runnable {
    public final Object owner;
    public final Object value;

    public SuccessDispatch(Object owner, int kind, Object value, boolean flag) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        ((MainThreadPoster) owner).callback.onSuccess(value);
    }
}
