// Stand-in for emoji2's MetadataListReader (package-private in the served library): finds the emoji metadata in an
// OpenType font's "meta" table ("Emji" data map) and hands back the buffer at its flatbuffer (emoji2's flatbuffer
// classes are not in the served build).
package app.platform;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataParser {
    private static final int META_TAG = 0x6D657461;
    private static final int EMJI_TAG = 0x456D6A69;

    private MetadataParser() {
    }

    public static ByteBuffer parse(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(4);
        int numTables = buffer.getShort() & 0xFFFF;
        buffer.position(12);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position((int) metaOffset + 12);
        long mapsCount = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < mapsCount; i++) {
            int tag = buffer.getInt();
            long dataOffset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == EMJI_TAG) {
                buffer.position((int) (metaOffset + dataOffset));
                return buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
