/*
 * Routes three feeds to static handlers on StickerDurationPanelFragment for one fragment: mode 0
 * takes a PanelScaleState, mode 1 a Long play position, and any other mode a Boolean playing flag.
 */
package com.volcengine.effectone.editorui.sticker.duration;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.editorui.helper.PanelScaleState;

public final class StickerDurationObserver implements Observer {
    public final StickerDurationPanelFragment fragment;
    public final int mode;

    public StickerDurationObserver(StickerDurationPanelFragment stickerDurationPanelFragment, int i) {
        this.mode = i;
        this.fragment = stickerDurationPanelFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each branch casts without checking, so a feed wired to the wrong mode throws
        // ClassCastException; Long and Boolean values pass through without unboxing.
        switch (this.mode) {
            case 0:
                StickerDurationPanelFragment.onPanelStateChanged(this.fragment, (PanelScaleState) obj);
                return;
            case 1:
                StickerDurationPanelFragment.onCurrentPositionChanged(this.fragment, (Long) obj);
                return;
            default:
                StickerDurationPanelFragment.onPlayingChanged(this.fragment, (Boolean) obj);
                return;
        }
    }
}
