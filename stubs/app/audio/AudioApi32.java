// Stand-in for media3's AudioAttributes API 32 helper (media3 is not served).
package app.audio;

import android.media.AudioAttributes;

public final class AudioApi32 {
    private AudioApi32() {
    }

    public static void setSpatialization(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
