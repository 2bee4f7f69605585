// Stand-in for media3's ExoPlaybackException (under the code's own names): a playback failure, its type and error code.
package app.playback;

public class PlayerException extends PlaybackInfo {
    public final int type;

    public PlayerException(int type, Throwable cause, int errorCode) {
        super(cause, errorCode);
        this.type = type;
    }
}
