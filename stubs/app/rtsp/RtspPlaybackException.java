// Stand-in for media3's RtspMediaSource.RtspPlaybackException (media3 is not served).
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
