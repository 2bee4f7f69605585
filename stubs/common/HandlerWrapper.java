package common;

import android.os.Handler;
import android.os.Message;

/** Stand-in for media3's HandlerWrapper: posts work and messages to a handler's looper. */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public SystemMessage obtainMessage(int what, Object obj) {
        SystemMessage message = obtainSystemMessage();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    /**
     * Makes a new holder on each call, unlike media3, which reuses holders from a static pool.
     */
    public static SystemMessage obtainSystemMessage() {
        return new SystemMessage();
    }

    /** A message bound to its target handler. */
    public static final class SystemMessage {
        public Message message;

        public void sendToTarget() {
            message.sendToTarget();
            message = null;
        }

        public void recycle() {
            message = null;
        }
    }
}
