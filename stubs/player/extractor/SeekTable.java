// Stand-in for media3's SeekMap (under the code's own names).
package player.extractor;

public interface SeekTable {
}
