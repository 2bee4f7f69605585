// Stand-in for media3's TrackGroupArray (under the code's own names).
package source;

public final class TrackGroupArray {
    private final media.TrackGroup[] groups;
    public final int length;

    public TrackGroupArray(media.TrackGroup... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public media.TrackGroup get(int index) {
        return groups[index];
    }
}
