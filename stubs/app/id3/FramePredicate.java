// Stand-in for media3's Id3Decoder.FramePredicate (under the code's own names): whether a frame of this ID3 major version and
// id is decoded.
package app.id3;

public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
