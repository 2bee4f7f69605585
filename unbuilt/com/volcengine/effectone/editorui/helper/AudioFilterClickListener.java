/*
 * Handles the audio filter panel's close and confirm clicks with one listener class. Id 0 calls
 * onCloseClick and any other id calls onConfirmClick, each passing the bound AudioFilterViewHelper
 * and the clicked view.
 */
package com.volcengine.effectone.editorui.helper;

import android.view.View;

public final class AudioFilterClickListener implements View.OnClickListener {
    public final int id;
    public final AudioFilterViewHelper helper;

    public AudioFilterClickListener(AudioFilterViewHelper audioFilterViewHelper, int id) {
        this.id = id;
        this.helper = audioFilterViewHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        AudioFilterViewHelper audioFilterViewHelper = this.helper;
        // Because the default branch is used for all ids except 0, a listener built with an
        // unexpected id still confirms rather than doing nothing.
        switch (id) {
            case 0:
                AudioFilterViewHelper.onCloseClick(audioFilterViewHelper, view);
                return;
            default:
                AudioFilterViewHelper.onConfirmClick(audioFilterViewHelper, view);
                return;
        }
    }
}
