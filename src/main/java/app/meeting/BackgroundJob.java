/*
 * Runnable that holds one method-channel reply and a path, and picks an action by mode when run.
 * Mode 0 replies with the path unchanged. Mode 1 decodes the path's Opus audio to PCM, then
 * replies true or a DECODE_FAILED error. Any other mode remuxes the video at the path, then
 * replies with the output path or a FAILED error.
 */
package app.meeting;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;
import app.core.VideoRemuxer;

public final class BackgroundJob implements Runnable {
    public final int mode;
    public final MethodChannel.Result callback;
    public final String path;

    /**
     * This two-argument form fixes mode 0, so running the job only echoes the path back as
     * success.
     */
    public BackgroundJob(MethodChannel.Result callback, String path) {
        this.mode = 0;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public final void run() {
        String outPath;
        switch (mode) {
            case 0: {
                this.callback.success(this.path);
                return;
            }
            case 1: {
                String path = this.path;
                // Only the returned boolean picks the reply in this branch, and there is no catch
                // around the decode.
                boolean decoded = OpusFileDecoder2Kt.decodeToPcm(path, false, null);
                MethodChannel.Result resultCallback = this.callback;
                if (decoded) {
                    Log.i("OpusDecodeChannel", "[decodeOpus] ok: ".concat(path));
                    resultCallback.success(Boolean.TRUE);
                    return;
                } else {
                    Log.w("OpusDecodeChannel", "[decodeOpus] failed: ".concat(path));
                    resultCallback.error("DECODE_FAILED", "opus decode failed", null);
                    return;
                }
            }
            default: {
                String path = this.path;
                MethodChannel.Result resultCallback2 = this.callback;
                // Any Throwable from the remux is turned into a FAILED error reply, so a remux
                // failure still answers the caller.
                try {
                    outPath = VideoRemuxer.remux(path);
                    Log.i("VideoRemux", "[remux] ok: ".concat(path));
                    resultCallback2.success(outPath);
                } catch (Throwable th) {
                    Log.w("VideoRemux", "[remux] failed: ".concat(path), th);
                    String message = th.getMessage();
                    // A Throwable with no message falls back to a fixed text, because the error
                    // reply carries the message.
                    if (message == null) {
                        message = "remux failed";
                    }
                    resultCallback2.error("FAILED", message, null);
                }
                return;
            }
        }
    }

    /**
     * This constructor sets the mode explicitly, and it takes the path before the callback, which
     * is the reverse of the two-argument form's order.
     */
    public BackgroundJob(String path, MethodChannel.Result resultCallback, int mode) {
        this.mode = mode;
        this.path = path;
        this.callback = resultCallback;
    }
}
