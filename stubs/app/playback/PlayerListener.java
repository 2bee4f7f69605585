// Stand-in for media3's Player.Listener (under the code's own names): player.PlayerListener's events plus those whose types
// wait in unbuilt/ (errors, seeks, metadata, cues, device info); each does nothing unless the listener overrides it.
package app.playback;

public interface PlayerListener extends player.PlayerListener {
    default void onPlayerError(PlayerException error) {
    }

    default void onSeekProcessed() {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onCues(text.CueSet cueGroup) {
    }

    default void onMetadata(metadata.Metadata metadata) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }
}
