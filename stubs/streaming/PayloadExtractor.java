// Stand-in for media3 RTSP's RTP payload extractor (under the code's own names): where its first packet's timestamp and sequence start.
package streaming;

public final class PayloadExtractor {
    public boolean firstPacketRead;
    public long firstTimestamp = -9223372036854775807L;
    public int firstSequenceNumber = -1;
}
