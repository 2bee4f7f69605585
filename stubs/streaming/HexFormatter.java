// Stand-in for media3 RTSP's session timing (under the code's own names): start and end of the presentation, in ms (end unset when live).
package streaming;

public final class HexFormatter {
    public final long startMs;
    public final long endMs;

    public HexFormatter(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
