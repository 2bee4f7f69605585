package codec;

/** Stand-in for media3's ParsableByteArray: big-endian reads from a byte array at a moving position. */
public final class ByteReader {
    public final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skip(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
