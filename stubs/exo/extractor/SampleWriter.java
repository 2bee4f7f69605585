// Stand-in for ExoPlayer's TrackOutput (not served): one track's sample sink.
package exo.extractor;

public interface SampleWriter {
}
