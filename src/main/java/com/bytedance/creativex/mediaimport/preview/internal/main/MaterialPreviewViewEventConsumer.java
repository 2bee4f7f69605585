/*
 * Adapts an RxJava Consumer to the two onViewEvent overloads of MaterialAndPreviewCombiner, with
 * the id choosing which event type the incoming object is cast to before the call.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

import com.bytedance.creativex.mediaimport.preview.api.IPreviewView;
import com.bytedance.creativex.mediaimport.view.api.IMaterialSelectView;

import io.reactivex.functions.Consumer;

/* Forwards view events to the combiner handler selected by id. */
public final class MaterialPreviewViewEventConsumer implements Consumer {
    /**
     * Zero means the value is an IMaterialSelectView.ViewEvent and any other value means an
     * IPreviewView.ViewEvent; a mismatched object makes accept throw ClassCastException.
     */
    public final int id;
    public final MaterialAndPreviewCombiner combiner;

    public MaterialPreviewViewEventConsumer(MaterialAndPreviewCombiner combiner, int id) {
        this.id = id;
        this.combiner = combiner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.id) {
            case 0:
                MaterialAndPreviewCombiner.onViewEvent(this.combiner, (IMaterialSelectView.ViewEvent) obj);
                return;
            default:
                MaterialAndPreviewCombiner.onViewEvent(this.combiner, (IPreviewView.ViewEvent) obj);
                return;
        }
    }
}
