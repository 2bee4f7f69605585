/*
 * Static one-line wrappers that forward to platform calls: they set the pending-intent background
 * start mode on ActivityOptions, give an AudioTrack builder a context, and construct a BackEvent.
 */
package app.camera2;

import android.app.ActivityOptions;
import android.content.Context;
import android.media.AudioTrack;
import android.window.BackEvent;

public abstract class AlbumCountState {
    public static void noOp() {
    }

    /**
     * Both this and enableBackgroundActivityStart pass the same mode value 1, but this one returns
     * the options so the caller can chain further setters.
     */
    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void enableBackgroundActivityStart(ActivityOptions activityOptions) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static void setAudioTrackContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static BackEvent createBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }
}
