/*
 * Static helpers for recording audio: one builds a notification channel with a fixed id, name and
 * importance value, one starts an audio focus request builder with a fixed gain value, and one
 * releases a focus request through the given AudioManager.
 */
package app.meeting;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioFocusHelper {
    public static NotificationChannel createNotificationChannel() {
        return new NotificationChannel("meeting_recording", "SAMPLEAPP", 2);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        return new AudioFocusRequest.Builder(2);
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
