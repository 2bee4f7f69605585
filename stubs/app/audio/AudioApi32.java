// Stand-in for media3's AudioAttributes API 32 helper (under the code's own names).
package app.audio;

import android.media.AudioAttributes;

public final class AudioApi32 {
    private AudioApi32() {
    }

    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
