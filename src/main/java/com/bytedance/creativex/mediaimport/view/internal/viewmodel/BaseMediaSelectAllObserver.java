/*
 * Routes three LiveData streams into BaseMediaSelectAllViewModel through one Observer class. The
 * streams carry selection, selected page and selected folder changes, each as a kotlin Pair, and
 * the only state is the view model and the index chosen at construction.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel;

import androidx.lifecycle.Observer;

import kotlin.Pair;

/** Forwards LiveData changes to BaseMediaSelectAllViewModel; caseIndex selects the handler. */
public final class BaseMediaSelectAllObserver implements Observer {
    public final int caseIndex;
    public final BaseMediaSelectAllViewModel viewModel;

    public BaseMediaSelectAllObserver(BaseMediaSelectAllViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object p0) {
        // 0 handles selection changes, 1 the selected page, and any other value the selected
        // folder; all three cast to Pair, so a non-Pair emission throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                BaseMediaSelectAllViewModel.onSelectionChanged(viewModel, (Pair) p0);
                return;
            case 1:
                BaseMediaSelectAllViewModel.onSelectedPageChanged(viewModel, (Pair) p0);
                return;
            default:
                BaseMediaSelectAllViewModel.onSelectedFolderChanged(viewModel, (Pair) p0);
                return;
        }
    }
}
