/*
 * Bridges a LiveData Observer to MaterialSelectView by passing each observed value either to
 * onListChanged or to onPairChanged.
 */
package com.bytedance.creativex.mediaimport.view.internal.main;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

public final class MaterialSelectViewObserver implements Observer {
    // Selects which MaterialSelectView callback the observed value is dispatched to.
    public final int kind;
    public final MaterialSelectView view;

    public MaterialSelectViewObserver(MaterialSelectView materialSelectView, int kind) {
        this.kind = kind;
        view = materialSelectView;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 casts the value to List and any other kind casts it to Pair. A mismatch throws
        // ClassCastException on the first change.
        switch (kind) {
            case 0:
                MaterialSelectView.onListChanged(view, (List) value);
                return;
            default:
                MaterialSelectView.onPairChanged(view, (Pair) value);
                return;
        }
    }
}
