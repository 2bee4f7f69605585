// Stand-in for emoji2's FontProviderHelper (package-private in the served library): fetches fonts through androidx's
// FontsContractCompat.
package provider;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class Callback {
    public FontsContractCompat.FontFamilyResult fetchFonts(Context context, FontRequest request) throws Exception {
        return FontsContractCompat.fetchFonts(context, null, request);
    }
}
