// Stand-in for a media player's state listener (not served).
package playback;

public interface BlankClickHandler {
    void onRepeatMode(int mode);

    void onPause();

    void onStateChanged(int state);

    void onSpeedChanged(int state, float speed);
}
