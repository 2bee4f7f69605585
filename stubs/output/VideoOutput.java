// Stand-in for media3's video renderer event dispatcher (media3 is not served): the listener it tells.
package output;

public final class VideoOutput {
    public final TrackItemListener listener;

    public VideoOutput(TrackItemListener listener) {
        this.listener = listener;
    }
}
