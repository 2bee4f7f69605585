/*
 * Passes Boolean changes for a StickerGestureLayout to StickerPreviewViewModel: mode 0 calls
 * setLayoutHidden and every other mode calls setLayoutVisible, both with the layout and the value.
 */
package com.volcengine.effectone.editorui.sticker;

import androidx.lifecycle.Observer;

public final class StickerPreviewGestureObserver implements Observer {
    public final StickerGestureLayout layout;
    public final int mode;

    public StickerPreviewGestureObserver(StickerGestureLayout stickerGestureLayout, int i) {
        this.mode = i;
        this.layout = stickerGestureLayout;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // The Boolean is passed as is, so a null value is forwarded rather than unboxed.
                StickerPreviewViewModel.setLayoutHidden(this.layout, (Boolean) obj);
                return;
            default:
                StickerPreviewViewModel.setLayoutVisible(this.layout, (Boolean) obj);
                return;
        }
    }
}
