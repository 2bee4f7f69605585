package common;

import android.os.Handler;
import android.os.Message;

/** Stand-in for media3's HandlerWrapper: posts work to a handler's looper. */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public static MessageHolder obtainHolder() {
        return new MessageHolder();
    }

    /** A message on its way to the handler; recycling lets go of it. */
    public static final class MessageHolder {
        public Message message;

        public void recycle() {
            message = null;
        }
    }
}
