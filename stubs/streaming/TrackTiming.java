// Stand-in for media3 RTSP's track timing of an RTP-Info entry (under the code's own names).
package streaming;

public final class TrackTiming {
    public final android.net.Uri uri;
    public final long rtpTimestamp;
    public final int sequenceNumber;

    public TrackTiming(android.net.Uri uri, long rtpTimestamp, int sequenceNumber) {
        this.uri = uri;
        this.rtpTimestamp = rtpTimestamp;
        this.sequenceNumber = sequenceNumber;
    }
}
