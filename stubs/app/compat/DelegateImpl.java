// Stand-in for appcompat's AppCompatDelegateImpl fields (package-private in appcompat) that its insets listener uses:
// the context, the action mode bar, scratch rectangles, the sub-decor, the status guard and whether the action mode
// overlays the content.
package app.compat;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class DelegateImpl {
    public final Context context;
    public View actionModeView;
    public Rect tempRect;
    public Rect tempRect2;
    public ViewGroup subDecor;
    public View statusGuard;
    public boolean overlayActionMode;

    public DelegateImpl(Context context) {
        this.context = context;
    }
}
