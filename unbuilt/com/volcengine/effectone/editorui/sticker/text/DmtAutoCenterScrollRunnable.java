/*
 * Defers one of two scroll actions on a DmtAutoCenterScrollView: mode 0 calls centerItem and any
 * other mode calls scrollToFirstItem, both with the stored item view and scroll view.
 */
package com.volcengine.effectone.editorui.sticker.text;

import android.view.View;

public final class DmtAutoCenterScrollRunnable implements Runnable {
    public final int mode;
    public final DmtAutoCenterScrollView scrollView;
    public final View view;

    /**
     * Takes the view first, then the scroll view, then the mode; this is the order the static
     * helpers take.
     */
    public DmtAutoCenterScrollRunnable(View view, DmtAutoCenterScrollView dmtAutoCenterScrollView, int i) {
        this.mode = i;
        this.view = view;
        this.scrollView = dmtAutoCenterScrollView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                DmtAutoCenterScrollView.centerItem(this.view, this.scrollView);
                return;
            default:
                DmtAutoCenterScrollView.scrollToFirstItem(this.view, this.scrollView);
                return;
        }
    }
}
