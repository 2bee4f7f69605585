/*
 * Forwards observed values to one of two static RecorderDuetMicrophoneItem callbacks, passing the
 * item and the value cast to that callback's type.
 */
package com.volcengine.effectone.recorderui.menu;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.DuetMicrophoneState;
import com.volcengine.effectone.recordersdk.base.RecordAction;

/** Observer shared by RecorderDuetMicrophoneItem; the branch selects the callback. */
public final class RecorderDuetMicrophoneObserver implements Observer {
    public final int branch;
    public final RecorderDuetMicrophoneItem item;

    public RecorderDuetMicrophoneObserver(RecorderDuetMicrophoneItem item, int branch) {
        this.branch = branch;
        this.item = item;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 expects a DuetMicrophoneState and any other branch expects a RecordAction.
        // Observing data of the other type throws ClassCastException when a value arrives.
        switch (branch) {
            case 0: RecorderDuetMicrophoneItem.onMicrophoneStateChanged(item, (DuetMicrophoneState) value); break;
            default: RecorderDuetMicrophoneItem.onRecordActionChanged(item, (RecordAction) value);
        }
    }
}
