// Stand-in for media3's ExoPlaybackException (media3 is not served): a playback failure, its type and error code.
package app.playback;

public class PlayerException extends Exception {
    public final int type;
    public final int errorCode;

    public PlayerException(int type, Throwable cause, int errorCode) {
        super(cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}
