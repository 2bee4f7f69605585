// Stand-in for media3's SeekMap (under the code's own names).
package extractor;

public interface SeekMap {
}
