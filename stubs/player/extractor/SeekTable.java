// Stand-in for media3's SeekMap (media3 is not served).
package player.extractor;

public interface SeekTable {
}
