// Stand-in for media3's PlaybackException (under the code's own names): a playback failure and its error code.
package app.playback;

public class PlaybackInfo extends Exception {
    public final int errorCode;

    public PlaybackInfo(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }
}
