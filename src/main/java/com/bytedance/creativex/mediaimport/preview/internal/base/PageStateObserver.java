/*
 * Forwards LiveData changes to one of two BasePreviewPageView handlers, chosen by the type fixed
 * at construction: type 0 passes the value as a Boolean to the idle-state handler, and any other
 * type passes it as a Pair, so the observed LiveData must emit the matching class.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class PageStateObserver implements Observer {
    public final int type;
    public final BasePreviewPageView view;

    public PageStateObserver(BasePreviewPageView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BasePreviewPageView.onPageStateIdleChanged(this.view, (Boolean) obj);
                return;
            default:
                BasePreviewPageView.handlePagePairChanged(this.view, (Pair) obj);
                return;
        }
    }
}
