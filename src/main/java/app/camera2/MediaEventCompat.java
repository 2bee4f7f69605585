/*
 * Static wrappers that forward single calls to platform APIs: view content sensitivity, camera
 * session and output configurations, the picture-in-picture state query, and builders for
 * editing-ended metrics events and their media item infos. addInputItemInfo and setOutputItemInfo
 * take the EditingEndedEvent.Builder that createEditingEndedEventBuilder returns, together with a
 * MediaItemInfo built through the setters here.
 */
package app.camera2;

import android.app.PictureInPictureUiState;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.util.Size;
import android.view.View;

import java.util.List;

public abstract class MediaEventCompat {
    public static void setContentSensitivity(int sensitivity, View view) {
        view.setContentSensitivity(sensitivity);
    }

    public static SessionConfiguration createSessionConfiguration(int sessionType, List<OutputConfiguration> outputs) {
        return new SessionConfiguration(sessionType, outputs);
    }

    /**
     * Builds an output from a format and a size, unlike MediaCompat.createOutputConfiguration,
     * which takes a size and a class.
     */
    public static OutputConfiguration createOutputConfigurationForSize(int format, Size size) {
        return new OutputConfiguration(format, size);
    }

    public static void checkTransitioningToPip(PictureInPictureUiState pictureInPictureUiState) {
        pictureInPictureUiState.isTransitioningToPip();
    }

    public static EditingEndedEvent.Builder createEditingEndedEventBuilder(int finalState) {
        return new EditingEndedEvent.Builder(finalState);
    }

    /**
     * Data types accumulate, so repeated calls combine types instead of replacing them.
     */
    public static void addDataType(MediaItemInfo.Builder builder, long dataType) {
        builder.addDataType(dataType);
    }

    /**
     * Each call adds another input item, while setOutputItemInfo below replaces the single output
     * item.
     */
    public static void addInputItemInfo(EditingEndedEvent.Builder builder, MediaItemInfo mediaItemInfo) {
        builder.addInputMediaItemInfo(mediaItemInfo);
    }

    public static void setOutputItemInfo(EditingEndedEvent.Builder builder, MediaItemInfo mediaItemInfo) {
        builder.setOutputMediaItemInfo(mediaItemInfo);
    }

    public static void setAudioChannelCount(MediaItemInfo.Builder builder, int channelCount) {
        builder.setAudioChannelCount(channelCount);
    }

    public static void setAudioSampleRate(MediaItemInfo.Builder builder, int sampleRateHz) {
        builder.setAudioSampleRateHz(sampleRateHz);
    }

    public static void setClipDurationMillis(MediaItemInfo.Builder builder, long durationMillis) {
        builder.setClipDurationMillis(durationMillis);
    }

    /**
     * Codec names accumulate, one name per call.
     */
    public static void addCodecName(MediaItemInfo.Builder builder, String codecName) {
        builder.addCodecName(codecName);
    }
}
