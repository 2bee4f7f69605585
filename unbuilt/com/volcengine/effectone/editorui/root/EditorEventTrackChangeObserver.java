/*
 * Serves five change feeds for one EditorEventTrackViewModel. It picks the static handler by mode
 * and casts the changed value to the type that handler takes.
 */
package com.volcengine.effectone.editorui.root;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.filter.EOFilterItem;
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper;

public final class EditorEventTrackChangeObserver implements Observer {
    public final int mode;
    public final EditorEventTrackViewModel viewModel;

    public EditorEventTrackChangeObserver(EditorEventTrackViewModel viewModels, int i) {
        this.mode = i;
        this.viewModel = viewModels;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            // Mode 0 expects an EOFilterItem and mode 1 an EOBaseStickerItemWrapper; a value of
            // another type throws ClassCastException here.
            case 0:
                EditorEventTrackViewModel.onFilterItemChanged(this.viewModel, (EOFilterItem) obj);
                return;
            case 1:
                EditorEventTrackViewModel.onFaceStickerSelected(this.viewModel, (EOBaseStickerItemWrapper) obj);
                return;
            // Modes 2, 3 and any value from 4 up pass a Boolean without unboxing, so a null value
            // reaches the handler as null.
            case 2:
                EditorEventTrackViewModel.onEditorProShown(this.viewModel, (Boolean) obj);
                return;
            case 3:
                EditorEventTrackViewModel.onStickersPanelShown(this.viewModel, (Boolean) obj);
                return;
            default:
                EditorEventTrackViewModel.onEditorProRenderFinished(this.viewModel, (Boolean) obj);
                return;
        }
    }
}
