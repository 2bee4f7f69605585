// Stand-in for appcompat's DropDownListView (package-private in appcompat): a list whose hover reset runnable is kept,
// and whose drawable state may be refreshed from outside.
package widget;

import android.content.Context;
import android.widget.ListView;

public class AutoScrollListView extends ListView {
    public Runnable resetRunnable;

    public AutoScrollListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
