// Stand-in for media3's AudioSink as the audio renderer drives it (under the code's own names).
package app.player;

public interface AudioSinkCallback {
    void setPosition(long positionUs, boolean enabled);

    void setVolume(float volume);

    void release();

    void dispatchStart();

    void dispatchResult(ResultFactory resultFactory);

    void onReset();
}
