// Stand-in for media3's Id3Decoder (under the code's own names): walks an ID3v2.3/2.4 tag's frames and keeps each frame the
// predicate takes as a bundle of its id ("id") and raw body ("data"); other versions and broken tags give null.
package app.id3;

import android.os.Bundle;
import android.os.Parcelable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import metadata.Metadata;

/**
 * media3's decoder also reads ID3v2.2 tags, undoes unsynchronization, skips extended headers and
 * gives typed frames, whereas this stub ignores header and frame flags.
 */
public final class Id3Decoder {
    private final FramePredicate predicate;

    public Id3Decoder(FramePredicate predicate) {
        this.predicate = predicate;
    }

    public Metadata decode(byte[] data, int size) {
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int majorVersion = data[3] & 0xFF;
        if (majorVersion != 3 && majorVersion != 4) {
            return null;
        }
        List<Parcelable> frames = new ArrayList<>();
        int position = 10;
        while (position + 10 <= size) {
            int id0 = data[position] & 0xFF;
            if (id0 == 0) {
                break;
            }
            int id1 = data[position + 1] & 0xFF;
            int id2 = data[position + 2] & 0xFF;
            int id3 = data[position + 3] & 0xFF;
            int frameSize = majorVersion == 4 ? synchSafe(data, position + 4) : int32(data, position + 4);
            int bodyStart = position + 10;
            if (frameSize < 0 || bodyStart + frameSize > size) {
                break;
            }
            if (predicate == null || predicate.evaluate(majorVersion, id0, id1, id2, id3)) {
                Bundle frame = new Bundle();
                frame.putString("id", new String(data, position, 4, StandardCharsets.ISO_8859_1));
                byte[] body = new byte[frameSize];
                System.arraycopy(data, bodyStart, body, 0, frameSize);
                frame.putByteArray("data", body);
                frames.add(frame);
            }
            position = bodyStart + frameSize;
        }
        return new Metadata(frames.toArray(new Parcelable[0]));
    }

    private static int synchSafe(byte[] data, int at) {
        return ((data[at] & 0x7F) << 21) | ((data[at + 1] & 0x7F) << 14) | ((data[at + 2] & 0x7F) << 7) | (data[at + 3] & 0x7F);
    }

    private static int int32(byte[] data, int at) {
        return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16) | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
    }
}
