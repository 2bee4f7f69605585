/*
 * Wraps a View in a Runnable, so running it calls one of two static view callbacks chosen by kind.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler;

import android.view.View;

import com.volcengine.effectone.recorderui.duet.DuetPanel;

public final class ViewRunnable implements Runnable {
    // Selects which callback is run on the view.
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only kind 0 runs makeVisible, and any other kind runs showFlipView on the same view.
        switch (kind) {
            case 0:
                ViewHolderAnimatorHandler.makeVisible(view);
                return;
            default:
                DuetPanel.showFlipView(view);
                return;
        }
    }
}
