/*
 * Forwards changed values, together with the wrapped delegate observer, to one of two static
 * notify methods on EditorUIEventViewModel; mode 0 expects a DataWrapper and any other mode a
 * StickerMaterial.
 */
package com.volcengine.effectone.editorui.root;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.helper.DataWrapper;
import com.volcengine.effectone.editorui.sticker.StickerMaterial;

public final class EditorUIEventObserver implements Observer {
    /**
     * Handed to the notify methods with each value; this class never calls it itself.
     */
    public final Observer delegate;
    public final int mode;

    public EditorUIEventObserver(Observer observer, int i) {
        this.mode = i;
        this.delegate = observer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                EditorUIEventViewModel.notifyPanelVisible(this.delegate, (DataWrapper) obj);
                return;
            default:
                EditorUIEventViewModel.notifyStickerPanelVisible(this.delegate, (StickerMaterial) obj);
                return;
        }
    }
}
