// Stand-in for media3 SubtitleExtractor's Sample (under the code's own names): encoded cues at a time in µs.
package subtitle;

public final class EncodedSample implements Comparable<EncodedSample> {
    public final long timeUs;
    public final byte[] data;

    public EncodedSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }

    @Override
    public int compareTo(EncodedSample other) {
        return Long.compare(timeUs, other.timeUs);
    }
}
