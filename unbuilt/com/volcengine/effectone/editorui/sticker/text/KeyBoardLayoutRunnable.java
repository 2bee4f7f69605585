/*
 * Runs a deferred notification on a KeyBoardLayout: mode 0 calls notifyViewShow and any other mode
 * calls notifyViewDismiss.
 */
package com.volcengine.effectone.editorui.sticker.text;

public final class KeyBoardLayoutRunnable implements Runnable {
    public final KeyBoardLayout layout;
    public final int mode;

    public KeyBoardLayoutRunnable(KeyBoardLayout keyBoardLayout, int i) {
        this.mode = i;
        this.layout = keyBoardLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Nothing is done at construction; the layout is used only when run executes.
        switch (this.mode) {
            case 0:
                KeyBoardLayout.notifyViewShow(this.layout);
                return;
            default:
                KeyBoardLayout.notifyViewDismiss(this.layout);
                return;
        }
    }
}
