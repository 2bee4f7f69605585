package app.platform;

import android.os.Build;
import android.window.BackEvent;

import app.back.BackEventData;

public abstract class BackEventMapper {

    public static final BackEventData toBackEventData(BackEvent result) {
        float touchX = result.getTouchX();
        float touchY = result.getTouchY();
        float progress = result.getProgress();
        int swipeEdge = result.getSwipeEdge();
        long frameTimeMillis;
        // The frame time is only available from API level 36
        if (Build.VERSION.SDK_INT >= 36) {
            // Looked up by name: the build compiles against API 35, which lacks it.
            try {
                frameTimeMillis = (Long) BackEvent.class.getMethod("getFrameTimeMillis").invoke(result);
            } catch (ReflectiveOperationException e) {
                frameTimeMillis = 0L;
            }
        } else {
            frameTimeMillis = 0L;
        }
        // BackEventData takes progress before the touch coordinates. frameTimeMillis is 0 below
        // API 36.
        return new BackEventData(progress, touchX, touchY, swipeEdge, frameTimeMillis);
    }
}
