/*
 * Completion callback for a transcode that replaces its target file. On success it moves the
 * non-empty temporary output over the target and replies with the name. On failure it deletes the
 * temporary file and replies FAILED with the exception's message.
 */
package app.meeting;

import android.util.Log;

import java.io.File;

import kotlin.io.FilesKt;

import io.flutter.plugin.common.MethodChannel;
import app.dispatch4.ProcessCallback;
import app.dispatch4.ProcessException;
import app.dispatch4.ProcessInput;
import app.dispatch4.ProcessResult;

public final class TranscodeCallback implements ProcessCallback {
    public final MethodChannel.Result callback;
    public final File outFile;
    public final File tmpFile;
    public final String name;

    public TranscodeCallback(File tmpFile, MethodChannel.Result callback, File outFile, String name) {
        this.tmpFile = tmpFile;
        this.callback = callback;
        this.outFile = outFile;
        this.name = name;
    }

    @Override
    public final void onSuccess(ProcessInput input, ProcessResult result) {
        String name = this.name;
        File outFile = this.outFile;
        MethodChannel.Result callback = this.callback;
        File tmpFile = this.tmpFile;
        try {
            // A missing or empty temporary output is deleted and reported as failure, even though
            // the process succeeded.
            if (!tmpFile.exists() || tmpFile.length() <= 0) {
                tmpFile.delete();
                callback.error("FAILED", "transcode produced no output", null);
            } else if (!outFile.delete()) {
                callback.error("FAILED", "cannot replace source file", null);
            } else {
                // Rename is tried first. If it fails, the bytes are copied with overwrite false,
                // which works because the target was just deleted, and then the temporary file is
                // removed.
                if (!tmpFile.renameTo(outFile)) {
                    FilesKt.copyTo(tmpFile, outFile, false, 8192);
                    tmpFile.delete();
                }
                Log.i("VideoRemux", "[transcode] done: ".concat(name));
                // The reply is the name passed in, not a file path.
                callback.success(name);
            }
        } catch (Throwable th) {
            // Unlike the fixed texts above, this error passes the Throwable's message as is, which
            // may be null.
            callback.error("FAILED", th.getMessage(), null);
        }
    }

    @Override
    public final void onFailure(ProcessInput input, ProcessResult result, ProcessException exception) {
        this.tmpFile.delete();
        Log.w("VideoRemux", "[transcode] failed: ".concat(this.name), exception);
        this.callback.error("FAILED", exception.getMessage(), null);
    }
}
