// Stand-in for media3's RTSP unsupported-transport failure (under the code's own names).
package app.rtsp;

public final class UnsupportedTransportException extends RtspPlaybackException {
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
