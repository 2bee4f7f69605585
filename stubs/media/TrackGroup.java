// Stand-in for media3's TrackGroup (media3 is not served).
package media;

public final class TrackGroup {
    public final String id;

    public TrackGroup(String id) {
        this.id = id;
    }
}
