// Stand-in for androidx.core's TypefaceCompatUtil file mapping (restricted in the served library, which it calls): a
// font file's content URI mapped into memory, or null.
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.MappedByteBuffer;

public final class FontFileLoader {
    private FontFileLoader() {
    }

    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
