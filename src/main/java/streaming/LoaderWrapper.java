package streaming;

/**
 * media3 RTSP's loader wrapper of one track (written here, under the code's own names): its load info, loader and
 * sample queue; cancelled loads stay in their slot.
 */
public final class LoaderWrapper {
    public final LoadInfo loadInfo;
    public final int index;
    public final upstream.Loader loader = new upstream.Loader();
    public final extractor.TrackOutput sampleQueue = new extractor.TrackOutput() {
    };
    public boolean canceled;

    public LoaderWrapper(StreamPeriod period, MediaTrack track, int index, ChannelFactory factory) {
        this.loadInfo = new LoadInfo(track);
        this.index = index;
    }

    public void cancelLoad() {
        if (!canceled) {
            canceled = true;
            loader.cancelLoading();
        }
    }
}
