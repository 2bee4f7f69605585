// Stand-in for media3's RtspSessionTiming (under the code's own names): the "Range: npt=start-end" of a PLAY response.
package app.rtsp;

import app.media.ParsingException;

public final class TimeRange {
    public static final TimeRange DEFAULT = new TimeRange(0L, -9223372036854775807L);

    public final long startMs;
    public final long stopMs;

    private TimeRange(long startMs, long stopMs) {
        this.startMs = startMs;
        this.stopMs = stopMs;
    }

    public static TimeRange parse(String header) throws ParsingException {
        String value = header.trim();
        if (!value.startsWith("npt=")) throw ParsingException.malformed(null, "Invalid Range header: " + header);
        String[] parts = value.substring(4).split("-", -1);
        try {
            long start = parts[0].equals("now") ? 0L : (long) (Double.parseDouble(parts[0]) * 1000);
            long stop = parts.length > 1 && !parts[1].isEmpty() ? (long) (Double.parseDouble(parts[1]) * 1000)
                    : -9223372036854775807L;
            return new TimeRange(start, stop);
        } catch (NumberFormatException e) {
            throw ParsingException.malformed(e, "Invalid Range header: " + header);
        }
    }
}
