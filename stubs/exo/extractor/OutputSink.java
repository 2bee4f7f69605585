// Stand-in for ExoPlayer's ExtractorOutput (not served): where an extractor declares its tracks and seeking.
package exo.extractor;

public interface OutputSink {
    SampleWriter track(int id, int type);

    void endTracks();

    void setSeekPoints(SeekPoints seekPoints);
}
