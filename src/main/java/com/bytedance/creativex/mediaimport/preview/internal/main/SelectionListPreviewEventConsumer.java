/*
 * Feeds one of two SelectionListAndPreviewCombiner handlers from an RxJava stream, chosen by id.
 * Id 0 casts to IPreviewView.ViewEvent for onViewEvent, and anything else casts to
 * SelectionListEvent for onSelectionListEvent.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

import com.bytedance.creativex.mediaimport.preview.api.IPreviewView;
import com.bytedance.creativex.mediaimport.view.internal.SelectionListEvent;

import io.reactivex.functions.Consumer;

/* Forwards events to the combiner handler selected by id. */
public final class SelectionListPreviewEventConsumer implements Consumer {
    public final int id;
    public final SelectionListAndPreviewCombiner combiner;

    public SelectionListPreviewEventConsumer(SelectionListAndPreviewCombiner combiner, int id) {
        this.id = id;
        this.combiner = combiner;
    }

    @Override
    public final void accept(Object obj) {
        // A value whose type does not match the id's branch fails the cast with ClassCastException
        // before any handler runs.
        switch (this.id) {
            case 0:
                SelectionListAndPreviewCombiner.onViewEvent(this.combiner, (IPreviewView.ViewEvent) obj);
                return;
            default:
                SelectionListAndPreviewCombiner.onSelectionListEvent(this.combiner, (SelectionListEvent) obj);
                return;
        }
    }
}
