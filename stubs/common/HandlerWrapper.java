package common;

import android.os.Handler;

/** Stand-in for media3's HandlerWrapper: posts work to a handler's looper. */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
