/*
 * Adapts BaseMediaSelectListViewModel to an Rx Consumer by forwarding each accepted value, with
 * the model held here, to a list-data or request-error handler.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class MediaSelectListModelConsumer implements Consumer {
    // Selects which callback the accepted value is dispatched to.
    public final int kind;
    public final BaseMediaSelectListViewModel model;

    public MediaSelectListModelConsumer(BaseMediaSelectListViewModel baseMediaSelectListViewModel, int kind) {
        this.kind = kind;
        model = baseMediaSelectListViewModel;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 treats the value as a List. Any other kind treats it as a Throwable and hands it
        // to acceptRequestError.
        switch (kind) {
            case 0:
                BaseMediaSelectListViewModel.acceptListData(model, (List) value);
                return;
            default:
                BaseMediaSelectListViewModel.acceptRequestError(model, (Throwable) value);
                return;
        }
    }
}
