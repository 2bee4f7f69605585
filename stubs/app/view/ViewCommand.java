// Stand-in for androidx core's AccessibilityViewCommand as ViewPager2 uses it: an accessibility action on a view.
package app.view;

import android.view.View;

public interface ViewCommand {
    boolean advancePage(View view);
}
