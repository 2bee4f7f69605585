// Stand-in for media3's image asset loader task (under the code's own names): queues the decoded bitmap with its format to
// the loader that asked for it.
package work;

import android.graphics.Bitmap;

import callbacks.CallbackHolder;
import dispatch4.ProgressUpdate2;
import media.FormatSpec;

public final class WorkRunnable implements Runnable {
    private final CallbackHolder callback;
    private final Bitmap bitmap;
    private final FormatSpec format;

    public WorkRunnable(CallbackHolder callback, int kind, Bitmap bitmap, FormatSpec format) {
        this.callback = callback;
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public void run() {
        ((ProgressUpdate2) callback.owner).queue(bitmap, format);
    }
}
