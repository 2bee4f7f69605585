// Stand-in for media3's ExtractorInput as ID3 peeking uses it (under the code's own names): peeks bytes ahead of the read
// position (EOFException past the end), moves or resets the peek position.
package app.extractor;

import java.io.IOException;

public interface PeekableInput {
    void peekFully(int offset, int length, byte[] target) throws IOException;

    void advancePeek(int length) throws IOException;

    void resetPeek();
}
