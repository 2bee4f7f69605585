// Stand-in for media3's ExtractorOutput (under the code's own names): the outputs an extractor writes tracks and seeking to.
package extractor;

public interface BondingTask {
    void setSeekMap(SeekMap seekMap);

    TrackOutput getTrackGroup(int id, int type);
}
