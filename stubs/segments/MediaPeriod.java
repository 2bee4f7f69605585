// Stand-in for media3's HLS media period (under the code's own names): its stream wrappers, how many still prepare, the track groups once
// all did, and the callback told of both.
package segments;

public class MediaPeriod {
    public interface Callback {
        void onPrepared(MediaPeriod period);

        void onContinueLoadingRequested(MediaPeriod period);
    }

    public final Callback callback;
    public StreamWrapper[] wrappers;
    public int pendingPrepareCount;
    public source.TrackGroupArray trackGroups;

    public MediaPeriod(Callback callback, StreamWrapper[] wrappers) {
        this.callback = callback;
        this.wrappers = wrappers;
        this.pendingPrepareCount = wrappers.length;
    }
}
