// Stand-in for media3 DASH's RangedUri (under the code's own names): a byte range of a reference (null: the base URL).
package player.manifest;

public final class ByteRange {
    public final long start;
    public final long length;
    public final String reference;

    public ByteRange(long start, long length, String reference) {
        this.start = start;
        this.length = length;
        this.reference = reference;
    }
}
