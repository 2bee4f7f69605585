// Stand-in for media3's TrackOutput (under the code's own names): one track's sample sink.
package player.extractor;

public interface TrackWriter {
}
