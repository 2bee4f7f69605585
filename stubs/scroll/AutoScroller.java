// Stand-in for androidx's ListViewAutoScrollHelper state (private in androidx): the list it scrolls (targetView, also
// targetList), its ramp, and whether it animates, must restart its ramp or must cancel a touch first.
package scroll;

import android.widget.ListView;

import widget.AutoScrollListView;

public final class AutoScroller {
    public final AutoScrollListView targetView;
    public final ListView targetList;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(AutoScrollListView targetView) {
        this.targetView = targetView;
        this.targetList = targetView;
    }

    public boolean shouldAnimate() {
        float rate = ramp.scrollRate;
        return rate != 0.0f && targetList.canScrollList(rate > 0 ? 1 : -1);
    }
}
