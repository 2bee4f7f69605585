// Stand-in for media3's image asset loader (under the code's own names): its progress, whether a gain map is kept, the
// listener told of formats and errors, the executor that queues the decoded bitmap, and what it queued.
package dispatch4;

import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;

import media.FormatSpec;

public class ProgressUpdate2 {
    public interface Listener {
        void onFormat(int trackType, FormatSpec format);

        void onError(ExportFailure error);
    }

    public int progress;
    public final boolean keepGainmap;
    public final Listener listener;
    public final ExecutorService executor;
    public Bitmap queuedBitmap;
    public FormatSpec queuedFormat;

    public ProgressUpdate2(boolean keepGainmap, Listener listener, ExecutorService executor) {
        this.keepGainmap = keepGainmap;
        this.listener = listener;
        this.executor = executor;
    }

    /** The decoded image goes to the consumer; the asset is then fully loaded. */
    public synchronized void queue(Bitmap bitmap, FormatSpec format) {
        queuedBitmap = bitmap;
        queuedFormat = format;
        progress = 100;
    }
}
