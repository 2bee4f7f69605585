// Stand-in for emoji2's MetadataRepo (its constructor is private in the served library): an emoji font's typeface and
// its emoji metadata list (a flatbuffer).
package emoji;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class MetadataRepo {
    public final Typeface typeface;
    public final ByteBuffer metadataList;

    public MetadataRepo(Typeface typeface, ByteBuffer metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
