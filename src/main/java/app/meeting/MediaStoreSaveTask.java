/*
 * Runnable that saves an export request into the shared Downloads collection through MediaStore,
 * or reports a storage failure. Mode 0 inserts a pending HTML entry under Downloads/SAMPLEAPP,
 * copies the request's source into it, reads back its display name, clears the pending flag and
 * posts an AsyncProcessRunnable to the exporter's mainHandler. Any exception deletes the inserted
 * entry and posts this class again with mode 1, which completes the request with STORAGE_ERROR.
 */
package app.meeting;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;

import kotlin.Unit;

import com.pridalia.stabilizer.AsyncProcessRunnable;
import r3.ForegroundServiceHelper;

public final class MediaStoreSaveTask implements Runnable {
    public final int mode;
    public final FileExportHandler saver;
    public final PendingRequest request;

    public MediaStoreSaveTask(FileExportHandler saver, PendingRequest request, int mode) {
        this.mode = mode;
        this.saver = saver;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                saveToMediaStore(saver, request);
                break;
            default:
                saver.completePending(request, "STORAGE_ERROR", false);
                break;
        }
    }

    /**
     * The uri is kept outside the try so the catch can delete an entry that was already inserted.
     */
    private static void saveToMediaStore(FileExportHandler saver, PendingRequest request) {
        Uri uri = null;
        try {
            // The disposed flag is checked again before each later step, so an exporter that is
            // disposed mid-save ends in the failure path instead of continuing.
            if (saver.disposed) {
                throw new IllegalStateException("Check failed.");
            }
            ContentResolver contentResolver = saver.activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", request.getName());
            contentValues.put("mime_type", "text/html");
            contentValues.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/SAMPLEAPP/");
            // The entry starts as pending and becomes visible only after the copy, when the flag
            // is cleared.
            contentValues.put("is_pending", (Integer) 1);
            Uri collection = ForegroundServiceHelper.downloadsUri();
            uri = contentResolver.insert(collection, contentValues);
            if (uri == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            if (saver.disposed) {
                throw new IllegalStateException("Check failed.");
            }
            saver.copyToUri(request.getSource(), uri);
            String displayName = saver.queryDisplayName(uri);
            if (saver.disposed) {
                throw new IllegalStateException("Check failed.");
            }
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("is_pending", (Integer) 0);
            Unit unit = Unit.INSTANCE;
            // Exactly one row must be updated; any other count goes to the failure path, which
            // deletes the entry.
            if (contentResolver.update(uri, contentValues2, null, null) != 1) {
                throw new IllegalStateException("Check failed.");
            }
            saver.mainHandler.post(new AsyncProcessRunnable(saver, request, uri, displayName));
        } catch (Exception e) {
            // Remove the half-written entry before reporting the failure
            if (uri != null) {
                try {
                    saver.activity.getContentResolver().delete(uri, null, null);
                } catch (Exception e2) {
                    Unit unit2 = Unit.INSTANCE;
                }
            }
            // Failure is reported by posting mode 1 to the mainHandler, not by calling
            // completePending on this thread.
            saver.mainHandler.post(new MediaStoreSaveTask(saver, request, 1));
        }
    }
}
