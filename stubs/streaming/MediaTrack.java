// Stand-in for media3 RTSP's media track (under the code's own names): its URI.
package streaming;

public final class MediaTrack {
    public final android.net.Uri uri;

    public MediaTrack(android.net.Uri uri) {
        this.uri = uri;
    }
}
