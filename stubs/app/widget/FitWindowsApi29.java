// Stand-in for appcompat's ViewUtils API 29 helper (restricted in appcompat): the insets a view fits, in place, and
// what it leaves to its children.
package app.widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class FitWindowsApi29 {
    private FitWindowsApi29() {
    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        WindowInsets out = view.computeSystemWindowInsets(in, outLocalInsets);
        inoutInsets.set(out.getSystemWindowInsetLeft(), out.getSystemWindowInsetTop(), out.getSystemWindowInsetRight(), out.getSystemWindowInsetBottom());
    }
}
