// Stand-in for media3's ParsableByteArray (under the code's own names): bytes read from a position up to a limit.
package app.events;

import java.util.Arrays;

public final class DataBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public DataBuffer(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public DataBuffer(int size) {
        this(new byte[size]);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Grows the array to at least this size, keeping its bytes. */
    public void reserve(int size) {
        if (size > data.length) {
            data = Arrays.copyOf(data, size);
        }
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** Four bytes of seven bits each, as ID3 sizes are written. */
    public int readSynchSafeInt() {
        return (readUnsignedByte() << 21) | (readUnsignedByte() << 14) | (readUnsignedByte() << 7) | readUnsignedByte();
    }
}
