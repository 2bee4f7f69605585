// Stand-in for media3's TrackOutput (media3 is not served).
package extractor;

public interface TrackOutput {
}
