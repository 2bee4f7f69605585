// Stand-in for emoji2's FontRequestMetadataLoader (package-private in the served library): the emoji font request, the
// callback waiting for its metadata (null once cleaned up) and the lock both are read under.
package emojiloader;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.platform.FontLoadCallback;
import provider.Callback;

public final class FontLoader {
    public final Context context;
    public final FontRequest request;
    public final Callback helper;
    public final Object lock = new Object();
    public FontLoadCallback callback;

    public FontLoader(Context context, FontRequest request, Callback helper) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.helper = helper;
    }

    public FontsContractCompat.FontInfo fetchFont() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = helper.fetchFonts(context, request);
        } catch (Exception e) {
            throw new RuntimeException("provider not found", e);
        }
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
