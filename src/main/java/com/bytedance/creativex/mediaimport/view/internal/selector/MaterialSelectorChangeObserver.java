/*
 * Lets a LiveData Observer feed MaterialSelectorUpdater, with one class covering two sources: a
 * list of selected materials and a Pair describing the selected page. Raw types are used, so the
 * cast in onChanged is the only type check.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Pair;

/** Forwards LiveData changes to MaterialSelectorUpdater; caseIndex selects the handler. */
public final class MaterialSelectorChangeObserver implements Observer {
    public final int caseIndex;
    public final MaterialSelectorUpdater updater;

    public MaterialSelectorChangeObserver(MaterialSelectorUpdater updater, int caseIndex) {
        this.caseIndex = caseIndex;
        this.updater = updater;
    }

    @Override
    public final void onChanged(Object p0) {
        // Case 0 expects a List and any other index expects a kotlin Pair; an emission of the
        // wrong type fails with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                MaterialSelectorUpdater.onSelectedMaterialsChanged(updater, (List) p0);
                return;
            default:
                MaterialSelectorUpdater.onSelectedPageChanged(updater, (Pair) p0);
                return;
        }
    }
}
