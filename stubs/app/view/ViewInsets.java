// Stand-in for androidx's ViewCompat as the code uses it: its per-view map, and handing insets to a view's own handling.
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewInsets {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewInsets() {
    }

    public static InsetsSnapshot dispatch(View view, InsetsSnapshot insets) {
        return new InsetsSnapshot(ViewCompat.onApplyWindowInsets(view, insets.insets));
    }
}
