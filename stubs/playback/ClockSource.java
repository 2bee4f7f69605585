// Stand-in for media3's MediaClock (media3 is not served): a renderer's playback position and parameters.
package playback;

public interface ClockSource {
    long getPositionUs();

    void setPlaybackSettings(PlaybackSettings playbackSettings);

    PlaybackSettings getPlaybackSettings();
}
