// Stand-in for media3's video renderer event dispatcher (under the code's own names): the listener it tells.
package output;

public final class VideoOutput {
    public final TrackItemListener listener;

    public VideoOutput(TrackItemListener listener) {
        this.listener = listener;
    }
}
