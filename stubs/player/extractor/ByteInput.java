// Stand-in for media3's ExtractorInput (under the code's own names): reads, skips and peeks a stream at a position.
package player.extractor;

public interface ByteInput {
    int read(byte[] buffer, int offset, int length);

    void readFully(byte[] buffer, int offset, int length);

    boolean readFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    int skip(int length);

    void skipFully(int length);

    boolean skipFully(int length, boolean allowEndOfInput);

    int peekInto(int offset, int length, byte[] buffer);

    boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput);

    void peekFullyInto(int offset, int length, byte[] buffer);

    void advancePeek(int length);

    void resetPeek();

    long getPeekPosition();

    long getPosition();

    long getLength();
}
