// Stand-in for media3's ExtractorOutput (under the code's own names): where an extractor declares its tracks and seeking.
package player.extractor;

public interface TrackSink {
    TrackWriter createTrack(int id, int type);

    void endTracks();

    void setSeekTable(SeekTable seekTable);
}
