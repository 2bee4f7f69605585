// Stand-in for media3's AudioAttributes API 29 helper (under the code's own names).
package app.audio;

import android.media.AudioAttributes;

public final class AudioApi29 {
    private AudioApi29() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
