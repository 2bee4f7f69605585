/*
 * Forwards observed values to one of two static RecorderDuetLayoutItem callbacks, passing the item
 * and the value cast to that callback's type.
 */
package com.volcengine.effectone.recorderui.menu;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;
import com.volcengine.effectone.recorderui.duet.RecorderDuetItem;

/** Observer shared by RecorderDuetLayoutItem; the branch selects the callback. */
public final class RecorderDuetLayoutObserver implements Observer {
    public final int branch;
    public final RecorderDuetLayoutItem item;

    public RecorderDuetLayoutObserver(RecorderDuetLayoutItem item, int branch) {
        this.branch = branch;
        this.item = item;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 expects RecordAction and every other branch expects a RecorderDuetItem. A value
        // of the wrong type throws ClassCastException on delivery.
        switch (branch) {
            case 0: RecorderDuetLayoutItem.onRecordActionChanged(item, (RecordAction) value); break;
            default: RecorderDuetLayoutItem.onDuetLayoutChanged(item, (RecorderDuetItem) value);
        }
    }
}
