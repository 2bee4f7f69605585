// Stand-in for media3's CeaUtil (under the code's own names): walks the SEI messages of a buffer (type and size as runs of
// 0xFF bytes plus a last byte) up to its end. The CEA-608/708 caption tracks are media3's and not had here, so no caption
// payload reaches the outputs.
package captions;

import app.events.DataBuffer;

public final class CaptionUtil {
    private CaptionUtil() {
    }

    public static void consume(long presentationTimeUs, DataBuffer seiBuffer, extractor.TrackOutput[] outputs) {
        while (seiBuffer.bytesLeft() > 1) {
            readSize(seiBuffer);
            int payloadSize = readSize(seiBuffer);
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                seiBuffer.position = seiBuffer.limit;
                return;
            }
            seiBuffer.skipBytes(payloadSize);
        }
    }

    private static int readSize(DataBuffer buffer) {
        int size = 0;
        while (buffer.bytesLeft() != 0) {
            int b = buffer.readUnsignedByte();
            size += b;
            if (b != 0xFF) {
                return size;
            }
        }
        return -1;
    }
}
