/*
 * Forwards observed values to one of three static BeautyPanel callbacks, casting each value to the
 * type its callback takes.
 */
package com.volcengine.effectone.recorderui.beauty;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recorderui.beauty.data.ComposerItem;

import kotlin.Unit;

/** Observer shared by BeautyPanel; the branch selects the callback. */
public final class BeautyPanelObserver implements Observer {
    public final int branch;
    public final BeautyPanel panel;

    public BeautyPanelObserver(BeautyPanel panel, int branch) {
        this.branch = branch;
        this.panel = panel;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 expects a Unit event and the other two expect a ComposerItem. Any branch beyond
        // 1 goes to updateSeekBarForItem, so branches 1 and 2 both receive the same item type.
        switch (branch) {
            case 0: BeautyPanel.onBeautyResetChanged(panel, (Unit) value); break;
            case 1: BeautyPanel.onCurrentItemChanged(panel, (ComposerItem) value); break;
            default: BeautyPanel.updateSeekBarForItem(panel, (ComposerItem) value);
        }
    }
}
