// Stand-in for media3's RTSP unsupported-transport failure (media3 is not served).
package app.rtsp;

public final class UnsupportedTransportException extends RtspPlaybackException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
