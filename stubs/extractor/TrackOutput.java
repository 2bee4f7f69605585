// Stand-in for media3's TrackOutput (under the code's own names).
package extractor;

public interface TrackOutput {
}
