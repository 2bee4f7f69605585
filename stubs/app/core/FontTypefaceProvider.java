// Stand-in for androidx.core's TypefaceCompat implementation (not public in the served library): makes a typeface from
// fetched fonts through the served TypefaceCompat.
package app.core;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public class FontTypefaceProvider {
    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
