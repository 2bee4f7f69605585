package player;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for media3's Clock: makes handlers on a looper. */
public class Clock {
    public common.HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new common.HandlerWrapper(new Handler(looper, callback));
    }
}
