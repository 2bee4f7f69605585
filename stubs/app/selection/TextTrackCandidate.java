// Stand-in for media3's DefaultTrackSelector.TextTrackInfo (under the code's own names): one text track that may be selected.
package app.selection;

/**
 * Only stores its inputs, unlike media3, which scores the track's language and flags against the
 * selection parameters when it is built.
 */
public final class TextTrackCandidate {
    public final int rendererIndex;
    public final media.TrackGroup trackGroup;
    public final int trackIndex;
    public final SelectionParameters parameters;
    public final int formatSupport;
    public final String preferredLanguage;
    public final String audioLanguage;

    public TextTrackCandidate(int rendererIndex, media.TrackGroup trackGroup, int trackIndex, SelectionParameters parameters,
                              int formatSupport, String preferredLanguage, String audioLanguage) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.formatSupport = formatSupport;
        this.preferredLanguage = preferredLanguage;
        this.audioLanguage = audioLanguage;
    }
}
