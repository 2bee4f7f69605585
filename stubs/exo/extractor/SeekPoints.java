// Stand-in for ExoPlayer's SeekMap (not served).
package exo.extractor;

public interface SeekPoints {
}
