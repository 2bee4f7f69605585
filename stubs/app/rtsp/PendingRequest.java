// Stand-in for media3's RtspRequest (under the code's own names): method, URI, headers and body of a sent request.
package app.rtsp;

import android.net.Uri;

public final class PendingRequest {
    public final int method;
    public final Uri uri;
    public final MessageHeaders headers;
    public final String body;

    public PendingRequest(int method, Uri uri, MessageHeaders headers, String body) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
        this.body = body;
    }
}
