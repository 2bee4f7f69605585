// Stand-in for Glide's image header reader (not public in Glide): bytes from a stream.
package header;

public interface Reader {
    int readFully(byte[] buffer, int length) throws EndOfStreamException;

    short readShort() throws EndOfStreamException;

    int readUnsignedShort() throws EndOfStreamException;

    long skip(long count);
}
