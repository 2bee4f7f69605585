// Stand-in for the tools library's accessibility helper (not served): a view that needs its selection announced.
package com.ss.android.ugc.tools.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class A11yUtils$needSelected$1 {
    private A11yUtils$needSelected$1() {
    }

    /** The view is described by [text] and tells accessibility services that it is selected. */
    public static void a(View view, String text) {
        view.setContentDescription(text);
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }
}
