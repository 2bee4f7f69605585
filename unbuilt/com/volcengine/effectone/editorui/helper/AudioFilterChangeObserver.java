/*
 * Lets one class stand in for five separate observers of an audio filter panel's state. Each
 * instance is bound to one AudioFilterViewHelper and one id, and every change is forwarded to the
 * matching static handler on that helper. Panel visibility, selection index, playback and loading
 * changes each reach their own handler.
 */
package com.volcengine.effectone.editorui.helper;

import androidx.lifecycle.Observer;

public final class AudioFilterChangeObserver implements Observer {
    public final int id;
    public final AudioFilterViewHelper helper;

    public AudioFilterChangeObserver(AudioFilterViewHelper audioFilterViewHelper, int id) {
        this.id = id;
        this.helper = audioFilterViewHelper;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.id;
        AudioFilterViewHelper audioFilterViewHelper = this.helper;
        // Ids 0 to 3 name one handler each. Any other id, not only 4, reaches
        // onPanelHideRequested.
        switch (id) {
            case 0:
                AudioFilterViewHelper.onPanelShowChanged(audioFilterViewHelper, (Boolean) obj);
                return;
            case 1:
                // The value is cast to Integer, so the observed data must hold Integer values
                // rather than another numeric type.
                AudioFilterViewHelper.onSelectedIndexChanged(audioFilterViewHelper, (Integer) obj);
                return;
            case 2:
                AudioFilterViewHelper.onPlayingChanged(audioFilterViewHelper, (Boolean) obj);
                return;
            case 3:
                AudioFilterViewHelper.onLoadingChanged(audioFilterViewHelper, (Boolean) obj);
                return;
            default:
                AudioFilterViewHelper.onPanelHideRequested(audioFilterViewHelper, (Boolean) obj);
                return;
        }
    }
}
