// Stand-in for media3 Transformer's muxer wrapper (under the code's own names): how long it may go without writing a sample,
// and where its errors are reported.
package app.dispatch4;

public final class MediaPipeline {
    public final long timeoutMs;
    public final ErrorReport errorReport;

    public MediaPipeline(long timeoutMs, ErrorReport errorReport) {
        this.timeoutMs = timeoutMs;
        this.errorReport = errorReport;
    }
}
