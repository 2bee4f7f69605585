/*
 * Takes results through a and forwards them to InfoStickerViewModel: mode 0 passes a List to
 * onAlbumResult, and any other mode passes an Intent to onCropResult.
 */
package com.volcengine.effectone.editorui.sticker.infosticker;

import android.content.Intent;

import f.b_2;

import java.util.List;

public final class InfoStickerResultCallback implements b_2 {
    public final int mode;
    public final InfoStickerViewModel viewModel;

    public InfoStickerResultCallback(InfoStickerViewModel infoStickerViewModels, int i) {
        this.mode = i;
        this.viewModel = infoStickerViewModels;
    }

    @Override // f.b_2
    public final void a(Object obj) {
        // The List cast is unchecked, so the element type is not verified here.
        switch (this.mode) {
            case 0:
                InfoStickerViewModel.onAlbumResult(this.viewModel, (List) obj);
                return;
            default:
                InfoStickerViewModel.onCropResult(this.viewModel, (Intent) obj);
                return;
        }
    }
}
