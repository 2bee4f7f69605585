/*
 * Relays LiveData changes to BasePreviewSelectorView: type 0 treats each value as a Triple for the
 * selector-update handler, and any other type treats it as a List of selected materials; a value
 * of another class fails its cast inside onChanged.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.Triple;

public final class SelectorStateObserver implements Observer {
    public final int type;
    public final BasePreviewSelectorView view;

    public SelectorStateObserver(BasePreviewSelectorView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BasePreviewSelectorView.handleSelectorUpdateTriple(this.view, (Triple) obj);
                return;
            default:
                BasePreviewSelectorView.handleSelectedMaterialsChanged(this.view, (List) obj);
                return;
        }
    }
}
