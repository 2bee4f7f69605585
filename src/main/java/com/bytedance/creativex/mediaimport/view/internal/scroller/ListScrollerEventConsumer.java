/*
 * Bridges an RxJava Consumer to static handlers on ListScrollerHandleView, so a subscription can
 * deliver either view events or bubble label text to the same handle view. The value is cast
 * according to the case, so the stream must emit the matching type.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller;

import com.bytedance.creativex.mediaimport.view.internal.IListScrollerView;

import io.reactivex.functions.Consumer;

/** Forwards consumed values to ListScrollerHandleView; caseIndex selects the handler. */
public final class ListScrollerEventConsumer implements Consumer {
    public final int caseIndex;
    public final ListScrollerHandleView handleView;

    public ListScrollerEventConsumer(ListScrollerHandleView handleView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handleView = handleView;
    }

    @Override
    public final void accept(Object p0) {
        // With 0 the value must be an IListScrollerView.ViewEvent, otherwise a CharSequence; any
        // other type throws ClassCastException here.
        switch (this.caseIndex) {
            case 0:
                ListScrollerHandleView.onViewEvent(handleView, (IListScrollerView.ViewEvent) p0);
                return;
            default:
                ListScrollerHandleView.onBubbleLabelChanged(handleView, (CharSequence) p0);
                return;
        }
    }
}
