// Stand-in for media3 RTSP's load info of one track (under the code's own names).
package streaming;

public final class LoadInfo {
    public final MediaTrack track;
    public final DataLoadable loadable;

    public LoadInfo(MediaTrack track) {
        this.track = track;
        this.loadable = new DataLoadable(track);
    }
}
