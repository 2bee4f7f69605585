// Stand-in for media3's Player.Listener (media3 is not served): the player events a listener may take; each does nothing
// unless the listener overrides it.
package app.playback;

public interface PlayerListener {
    default void onPlayerError(PlayerException error) {
    }

    default void onSeekProcessed() {
    }

    default void onRenderedFirstFrame() {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onCues(text.CueSet cueGroup) {
    }

    default void onMetadata(metadata.Metadata metadata) {
    }

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }
}
