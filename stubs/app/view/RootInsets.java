// Stand-in for androidx's ViewCompat.getRootWindowInsets: the insets at a view's root, or null when not attached.
package app.view;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class RootInsets {
    private RootInsets() {
    }

    public static InsetsSnapshot get(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new InsetsSnapshot(insets);
    }
}
