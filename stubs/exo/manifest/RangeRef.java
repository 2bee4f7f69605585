// Stand-in for ExoPlayer DASH's RangedUri (not served): a byte range of a reference (null: the base URL).
package exo.manifest;

public final class RangeRef {
    public final long start;
    public final long length;
    public final String reference;

    public RangeRef(long start, long length, String reference) {
        this.start = start;
        this.length = length;
        this.reference = reference;
    }
}
