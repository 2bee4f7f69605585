// Stand-in for ImmersionBar's BarConfig under its R8 name (package-private in the served library): an activity's bar
// sizes, read through the served ImmersionBar.
package com.gyf.immersionbar;

import android.app.Activity;

public final class a_2 {
    public final int statusBarHeight;
    public final int navigationBarHeight;

    public a_2(Activity activity) {
        this.statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        this.navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
    }
}
