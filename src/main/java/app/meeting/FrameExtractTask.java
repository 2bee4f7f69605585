/*
 * Runnable that extracts frames from a media file through the AlbumTransporter and posts the
 * outcome to the transporter's handler. A result list goes back in a SwitchRunnable, and any
 * Throwable goes to a kind 2 FailureReporter, whose fallback text is "frames failed".
 */
package app.meeting;

import android.os.Handler;

import java.util.ArrayList;

import io.flutter.plugin.common.MethodChannel;
import app.dispatch4.AlbumTransporter;
import app.dispatch4.SwitchRunnable;

public final class FrameExtractTask implements Runnable {
    public final AlbumTransporter extractor;
    public final String path;
    public final String outputName;
    public final ArrayList frames;
    public final int frameCount;
    public final MethodChannel.Result callback;

    public FrameExtractTask(AlbumTransporter extractor, String path, String outputName, ArrayList frames, int frameCount, MethodChannel.Result callback) {
        this.extractor = extractor;
        this.path = path;
        this.outputName = outputName;
        this.frames = frames;
        this.frameCount = frameCount;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Extraction runs on whichever thread runs this task, and only the replies go through this
        // handler.
        Handler handler = (Handler) this.extractor.handler;
        AlbumTransporter extractor = this.extractor;
        String path = this.path;
        String outputName = this.outputName;
        ArrayList frameList = this.frames;
        int count = this.frameCount;
        MethodChannel.Result callback = this.callback;
        try {
            ArrayList results = extractor.extractFrames(path, outputName, frameList, count);
            // An empty result is a success only when no frames were requested. For example, 3
            // requested and 0 returned falls through to the throw below, and the catch turns that
            // into an error reply.
            if (!results.isEmpty() || frameList.isEmpty()) {
                handler.post(new SwitchRunnable(19, callback, results));
                return;
            }
            // The code throws here instead of posting directly, so one catch path reports both
            // extractor errors and total failure.
            throw new IllegalStateException("all frames failed");
        } catch (Throwable th) {
            handler.post(new FailureReporter(callback, th, 2));
            return;
        }
    }
}
