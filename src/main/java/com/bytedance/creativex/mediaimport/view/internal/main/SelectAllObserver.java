/*
 * Bridges a LiveData Observer to BaseMediaSelectSelectAllView, forwarding Boolean changes to the
 * select-all "supported" or "available" handler.
 */
package com.bytedance.creativex.mediaimport.view.internal.main;

import androidx.lifecycle.Observer;

public final class SelectAllObserver implements Observer {
    // Selects which callback the observed value is dispatched to.
    public final int kind;
    public final BaseMediaSelectSelectAllView view;

    public SelectAllObserver(BaseMediaSelectSelectAllView baseMediaSelectSelectAllView, int kind) {
        this.kind = kind;
        view = baseMediaSelectSelectAllView;
    }

    @Override
    public final void onChanged(Object value) {
        // Both branches cast the value to Boolean, so a wrong kind throws nothing and just updates
        // the other select-all flag.
        switch (kind) {
            case 0:
                BaseMediaSelectSelectAllView.handleSelectAllSupportedChange(view, (Boolean) value);
                return;
            default:
                BaseMediaSelectSelectAllView.handleSelectAllAvailableChange(view, (Boolean) value);
                return;
        }
    }
}
