/*
 * Handles clicks for two buttons on one CropImageActivityNew: mode 0 calls confirmCrop and any
 * other mode calls cancelCrop, each with the activity and the clicked view.
 */
package com.volcengine.effectone.editorui.sticker.album;

import android.view.View;

public final class CropImageClickListener implements View.OnClickListener {
    public final CropImageActivityNew activity;
    public final int mode;

    public CropImageClickListener(CropImageActivityNew cropImageActivityNew, int i) {
        this.mode = i;
        this.activity = cropImageActivityNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 confirms, so any other mode value cancels.
        switch (this.mode) {
            case 0:
                CropImageActivityNew.confirmCrop(this.activity, view);
                return;
            default:
                CropImageActivityNew.cancelCrop(this.activity, view);
                return;
        }
    }
}
