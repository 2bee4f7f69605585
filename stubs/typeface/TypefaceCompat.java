// Stand-in for androidx.core's TypefaceCompat (its implementation field is private in the served library): the
// typeface provider fonts are made by.
package typeface;

import app.core.FontTypefaceProvider;

public final class TypefaceCompat {
    public static final FontTypefaceProvider provider = new FontTypefaceProvider();

    private TypefaceCompat() {
    }
}
