// Stand-in for media3's SequenceableLoader (media3 is not served).
package source;

public interface SequenceableLoader {
}
