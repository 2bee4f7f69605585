/*
 * Bridges a LiveData Observer to BaseMediaCoreListView. Observed values go either to the list-data
 * handler or to the page-state handler of the view held here.
 */
package com.bytedance.creativex.mediaimport.view.internal.base;

import androidx.lifecycle.Observer;

import com.ss.android.ugc.tools.view.widget.state.CommonUiState;

import java.util.List;

public final class MediaCoreListObserver implements Observer {
    // Selects which callback the observed value is dispatched to.
    public final int kind;
    public final BaseMediaCoreListView view;

    public MediaCoreListObserver(BaseMediaCoreListView baseMediaCoreListView, int kind) {
        this.kind = kind;
        view = baseMediaCoreListView;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 expects a List and any other kind expects a CommonUiState. Pairing an instance
        // with the wrong LiveData throws ClassCastException on the first change.
        switch (kind) {
            case 0:
                BaseMediaCoreListView.applyListData(view, (List) value);
                return;
            default:
                BaseMediaCoreListView.applyPageState(view, (CommonUiState) value);
                return;
        }
    }
}
