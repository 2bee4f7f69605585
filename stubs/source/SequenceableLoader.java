// Stand-in for media3's SequenceableLoader (under the code's own names).
package source;

public interface SequenceableLoader {
}
