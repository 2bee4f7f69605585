// Stand-in for ML Kit's SharedPrefManager (ML Kit is not served): ML Kit's own preferences file.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    public final SharedPreferences preferences;

    public SharedPrefManager(Context context) {
        preferences = context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }
}
