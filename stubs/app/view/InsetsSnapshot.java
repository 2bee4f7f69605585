// Stand-in for androidx's WindowInsetsCompat as the code reads it: the system window insets, and a copy with new ones.
package app.view;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsSnapshot {
    public final WindowInsetsCompat insets;

    public InsetsSnapshot(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public int getLeft() {
        return insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return insets.getSystemWindowInsetBottom();
    }

    public InsetsSnapshot replace(int left, int top, int right, int bottom) {
        return new InsetsSnapshot(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
