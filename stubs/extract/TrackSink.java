// Stand-in for media3's ExtractorOutput under the names util.compat.CompatHelper implements (under the code's own names):
// where an extractor declares its tracks and seeking.
package extract;

public interface TrackSink {
    player.extractor.TrackWriter track(int id, int type);

    void endTracks();

    void seekMap(SeekIndex seekIndex);
}
