// Stand-in for media3's TrackOutput (media3 is not served): one track's sample sink.
package player.extractor;

public interface TrackWriter {
}
