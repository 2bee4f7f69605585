// Stand-in for media3's MediaClock (under the code's own names): a renderer's playback position and parameters.
package playback;

public interface ClockSource {
    long getPositionUs();

    void setPlaybackSettings(PlaybackSettings playbackSettings);

    PlaybackSettings getPlaybackSettings();
}
