// Stand-in for media3 RTSP's data loadable of one track (under the code's own names): its track, extractor and pending seek.
package streaming;

public final class DataLoadable implements upstream.Loadable {
    public final MediaTrack track;
    public final PayloadExtractor extractor = new PayloadExtractor();
    public long pendingSeekPositionUs = -9223372036854775807L;
    public long nextRtpTimestamp = -9223372036854775807L;

    public DataLoadable(MediaTrack track) {
        this.track = track;
    }
}
