// Stand-in for media3 Transformer's EditedMediaItem (under the code's own names): one item of a sequence, its URI and duration.
package app.dispatch4;

import android.net.Uri;

public final class MediaChunk {
    public final Uri uri;
    public final long durationMs;

    public MediaChunk(Uri uri, long durationMs) {
        this.uri = uri;
        this.durationMs = durationMs;
    }
}
