// Stand-in for media3's ParsableByteArray (media3 is not served): bytes read from a position up to a limit.
package app.events;

public final class DataBuffer {
    public final byte[] data;
    public int position;
    public int limit;

    public DataBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public void skipBytes(int count) {
        position += count;
    }
}
