package com.bytedance.creativex.mediaimport.preview.internal.base;

import events.PageEvent;

import functions.ResultConsumer;

/**
 * A single consumer class serves three page-event handlers. The type picks one, and the object
 * passed in must be a PageEvent for any of them.
 */
public final class PageEventConsumer implements ResultConsumer {
    public final int type;
    public final BasePreviewPageView view;

    public PageEventConsumer(BasePreviewPageView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // functions.ResultConsumer
    public final void accept(Object obj) {
        // Types 0 and 1 are matched exactly. Every other value, not only 2, goes to
        // handlePageEventResult.
        switch (this.type) {
            case 0:
                BasePreviewPageView.addFileNotExistDisposable(this.view, (PageEvent) obj);
                return;
            case 1:
                BasePreviewPageView.handlePageEvent(this.view, (PageEvent) obj);
                return;
            default:
                BasePreviewPageView.handlePageEventResult(this.view, (PageEvent) obj);
                return;
        }
    }
}
