/*
 * Static one-call wrappers over media, camera, java.time and Locale APIs, with no state kept
 * between calls.
 */
package app.camera2;

import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.util.Size;

import java.time.DayOfWeek;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;

public abstract class MediaCompat {
    public static void noOp() {
    }

    public static void noOp2() {
    }

    public static void seekClosest(MediaPlayer mediaPlayer, long positionMs) {
        mediaPlayer.seekTo(positionMs, 3);
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    /**
     * The new builder starts from every setting of the given request.
     */
    public static AudioFocusRequest.Builder copyAudioFocusBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static AudioFocusRequest.Builder createAudioFocusBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * On a Monday the date is returned unchanged; a Wednesday moves back two days to the Monday of
     * that week.
     */
    public static TemporalAdjuster previousOrSameMonday() {
        return TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY);
    }

    /**
     * The weight defaults to the maximum, and a malformed range throws IllegalArgumentException.
     */
    public static Locale.LanguageRange languageRange(String range) {
        return new Locale.LanguageRange(range);
    }
}
