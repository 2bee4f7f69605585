// Stand-in for media3's RtspMediaSource.RtspPlaybackException (under the code's own names).
package app.rtsp;

public class RtspPlaybackException extends java.io.IOException {
    public RtspPlaybackException(String message) {
        super(message);
    }

    public RtspPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }

    public RtspPlaybackException(Throwable cause) {
        super(cause);
    }
}
