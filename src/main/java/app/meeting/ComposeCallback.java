/*
 * Completion callback for one video compose process, sharing a ComposeRun with the
 * VideoComposeHandler. On success it checks that the temporary output is non-empty and moves it
 * onto the final file. If the run is not already finished, it then marks the run finished, stops
 * the run's ticker on the handler, clears the handler's activeRun and resolves the run's result
 * with a map holding outPath. On failure it calls abortCompose with CANCELLED or FAILED.
 */
package app.meeting;

import android.os.Handler;
import android.util.Log;

import java.io.File;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;

import app.dispatch4.ProcessCallback;
import app.dispatch4.ProcessException;
import app.dispatch4.ProcessInput;
import app.dispatch4.ProcessResult;
import app.dispatch4.VideoComposeHandler;
import app.runner.MultiTaskRunnable;
import runs.ComposeRun;

public final class ComposeCallback implements ProcessCallback {
    public final VideoComposeHandler owner;
    public final File outFile;
    public final File tmpFile;
    public final ComposeRun state;
    public final String name;

    public ComposeCallback(File tmpFile, VideoComposeHandler videoComposeHandler, ComposeRun state, File outFile, String name) {
        this.tmpFile = tmpFile;
        this.owner = videoComposeHandler;
        this.state = state;
        this.outFile = outFile;
        this.name = name;
    }

    @Override
    public final void onSuccess(ProcessInput input, ProcessResult result) {
        VideoComposeHandler videoComposeHandler = this.owner;
        ComposeRun state = this.state;
        File outFile = this.outFile;
        File tmpFile = this.tmpFile;
        try {
            // A missing or empty temporary file counts as failure even though the process reported
            // success. For example, a 0-byte temporary file aborts with "compose produced no
            // output".
            if (!tmpFile.exists() || tmpFile.length() <= 0) {
                videoComposeHandler.abortCompose(state, "FAILED", "compose produced no output");
                return;
            }
            // The old output is removed first because the copy fallback below passes overwrite
            // false, and it would throw if the target still existed.
            if (outFile.exists()) {
                outFile.delete();
            }
            if (!tmpFile.renameTo(outFile)) {
                // If the rename fails, the temp file is copied over, then removed.
                FilesKt.copyTo(tmpFile, outFile, false, 8192);
                tmpFile.delete();
            }
            Log.i("VideoCompose", "[compose] done: ".concat(this.name));
            // If the run is already finished, the file is still moved but no second reply is sent.
            if (state.finished) {
                return;
            }
            state.finished = true;
            ((Handler) videoComposeHandler.handler).removeCallbacks((MultiTaskRunnable) state.ticker);
            // The run is detached from the handler before the result is answered.
            videoComposeHandler.activeRun = null;
            // The reply uses the run's own outFile path, not this callback's outFile field.
            state.result.success(MapsKt.mapOf(TuplesKt.to("outPath", state.outFile.getAbsolutePath())));
        } catch (Throwable th) {
            String message = th.getMessage();
            // Any exception while moving the file, including a failed copy, aborts with FAILED and
            // either the message or a fixed fallback text.
            videoComposeHandler.abortCompose(state, "FAILED", message != null ? message : "compose finalize failed");
        }
    }

    @Override
    public final void onFailure(ProcessInput input, ProcessResult result, ProcessException exception) {
        VideoComposeHandler videoComposeHandler = this.owner;
        ComposeRun state = this.state;
        // A cancelled run is reported as CANCELLED instead of FAILED, so cancellation can be told
        // apart from a process error.
        if (state.cancelled) {
            Log.i("VideoCompose", "[compose] cancelled");
            videoComposeHandler.abortCompose(state, "CANCELLED", "compose cancelled");
            return;
        }
        Log.w("VideoCompose", "[compose] failed: ".concat(this.name), exception);
        String message = exception.getMessage();
        videoComposeHandler.abortCompose(state, "FAILED", message != null ? message : "compose failed");
    }
}
