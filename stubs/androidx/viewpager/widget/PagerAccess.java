// Reaches ViewPager's package-private scroll state and populate pass, which the code's copy of its end-scroll runnable
// (app.runner.MultiTaskRunnable kind 1) calls from outside the package.
package androidx.viewpager.widget;

public final class PagerAccess {
    private PagerAccess() {
    }

    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
