// Stand-in for media3's DefaultTrackSelector.ImageTrackInfo (under the code's own names): one image track that may be
// selected, and whether it fits the viewport.
package app.selection;

public final class ReplyTimeoutTask {
    public final int rendererIndex;
    public final media.TrackGroup trackGroup;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int formatSupport;
    public final String path;
    public final int localIndex;
    public final boolean withinViewport;

    public ReplyTimeoutTask(int rendererIndex, media.TrackGroup trackGroup, int trackIndex, SelectionParameters parameters,
                            int formatSupport, String path, int localIndex, boolean withinViewport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.path = path;
        this.localIndex = localIndex;
        this.withinViewport = withinViewport;
    }
}
