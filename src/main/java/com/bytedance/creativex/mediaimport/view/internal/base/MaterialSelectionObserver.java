/*
 * Bridges a LiveData Observer to BaseMaterialSelectionListView. Each observed value goes to one of
 * two static handlers, chosen by kind and called with the view held here.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class MaterialSelectionObserver implements Observer {
    // Selects which callback the observed value is dispatched to.
    public final int kind;
    public final BaseMaterialSelectionListView view;

    public MaterialSelectionObserver(BaseMaterialSelectionListView baseMaterialSelectionListView, int kind) {
        this.kind = kind;
        view = baseMaterialSelectionListView;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a List and any other kind expects a Pair, so registering with the wrong
        // kind throws ClassCastException at the first emitted value.
        switch (kind) {
            case 0:
                BaseMaterialSelectionListView.handleSelectedListChanged(view, (List) value);
                return;
            default:
                BaseMaterialSelectionListView.handleSelectionStateChanged(view, (Pair) value);
                return;
        }
    }
}
