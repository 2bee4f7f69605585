// Stand-in for media3 DASH's RangedUri (under the code's own names).
package manifest;

public final class RangedUri {
    public final String reference;
    public final long start;
    public final long length;

    public RangedUri(String reference, long start, long length) {
        this.reference = reference;
        this.start = start;
        this.length = length;
    }
}
