package com.bytedance.creativex.mediaimport.preview.internal.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A single consumer class serves three page-event handlers. The type picks one, and the object
 * passed in must be the stream's Disposable for any of them.
 */
public final class PageEventConsumer implements Consumer {
    public final int type;
    public final BasePreviewPageView view;

    public PageEventConsumer(BasePreviewPageView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        // Types 0 and 1 are matched exactly. Every other value, not only 2, goes to
        // handlePageEventResult.
        switch (this.type) {
            case 0:
                BasePreviewPageView.addFileNotExistDisposable(this.view, (Disposable) obj);
                return;
            case 1:
                BasePreviewPageView.handlePageEvent(this.view, (Disposable) obj);
                return;
            default:
                BasePreviewPageView.handlePageEventResult(this.view, (Disposable) obj);
                return;
        }
    }
}
