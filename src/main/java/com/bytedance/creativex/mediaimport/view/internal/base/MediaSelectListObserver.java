/*
 * Bridges a LiveData Observer to BaseMediaSelectListView by dispatching each observed value, with
 * the view held here, to one of three static handlers.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class MediaSelectListObserver implements Observer {
    // Selects which callback the observed value is dispatched to.
    public final int kind;
    public final BaseMediaSelectListView view;

    public MediaSelectListObserver(BaseMediaSelectListView baseMediaSelectListView, int kind) {
        this.kind = kind;
        view = baseMediaSelectListView;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 takes a List and kind 1 takes a Boolean. Kind 2 and any other value go to
        // dispatchMultiSelectStrategyChange with a Pair, so an unexpected kind fails on the Pair
        // cast instead of being ignored.
        switch (kind) {
            case 0:
                BaseMediaSelectListView.dispatchSelectionListChange(view, (List) value);
                return;
            case 1:
                BaseMediaSelectListView.notifyDataSetChangedOnSelectList(view, (Boolean) value);
                return;
            default:
                BaseMediaSelectListView.dispatchMultiSelectStrategyChange(view, (Pair) value);
                return;
        }
    }
}
