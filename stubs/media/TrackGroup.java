// Stand-in for media3's TrackGroup (under the code's own names).
package media;

public final class TrackGroup {
    public final String id;
    public final FormatSpec[] formats;
    public final int length;

    public TrackGroup(String id, FormatSpec... formats) {
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
    }
}
