// Stand-in for media3's TrackGroup (media3 is not served).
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
