// Stand-in for appcompat's ToolbarActionBar (package-private in appcompat, so not reachable here): an action bar on a
// Toolbar (whose menu is the toolbar's), with the window callback that its menu reports to.
package actionbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionBar {
    public final Decor decorToolbar;
    public final Window.Callback windowCallback;

    public ToolbarActionBar(Toolbar toolbar, Window.Callback windowCallback) {
        this.decorToolbar = new Decor(toolbar);
        this.windowCallback = windowCallback;
    }

    public Menu getMenu() {
        return decorToolbar.toolbar.getMenu();
    }

    public static final class Decor {
        public final Toolbar toolbar;

        Decor(Toolbar toolbar) {
            this.toolbar = toolbar;
        }
    }
}
