/*
 * Dispatches on mode to StickerPreviewViewModel: mode 0 hands a StickerMaterial to
 * updateStickerStates, and any other mode hands a Long to onPlayPositionChanged.
 */
package com.volcengine.effectone.editorui.sticker;

import androidx.lifecycle.Observer;

public final class StickerPreviewMaterialObserver implements Observer {
    public final int mode;
    public final StickerPreviewViewModel viewModel;

    public StickerPreviewMaterialObserver(StickerPreviewViewModel stickerPreviewViewModels, int i) {
        this.mode = i;
        this.viewModel = stickerPreviewViewModels;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the feed delivers a value of the other
                // mode's type.
                StickerPreviewViewModel.updateStickerStates(this.viewModel, (StickerMaterial) obj);
                return;
            default:
                StickerPreviewViewModel.onPlayPositionChanged(this.viewModel, (Long) obj);
                return;
        }
    }
}
