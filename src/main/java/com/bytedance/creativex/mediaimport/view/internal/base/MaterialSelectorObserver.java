/*
 * Bridges a LiveData Observer to BaseMaterialSelectorView by relaying each observed value to one
 * of two static handlers on the view held here.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import androidx.lifecycle.Observer;

import java.util.List;

public final class MaterialSelectorObserver implements Observer {
    // Selects which callback the observed value is dispatched to.
    public final int kind;
    public final BaseMaterialSelectorView view;

    public MaterialSelectorObserver(BaseMaterialSelectorView baseMaterialSelectorView, int kind) {
        this.kind = kind;
        view = baseMaterialSelectorView;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 casts the value to List, and every other kind casts it to Boolean. A value of the
        // other type throws ClassCastException.
        switch (kind) {
            case 0:
                BaseMaterialSelectorView.onSelectionChangedRelay(view, (List) value);
                return;
            default:
                BaseMaterialSelectorView.onConfirmEnableChangedRelay(view, (Boolean) value);
                return;
        }
    }
}
