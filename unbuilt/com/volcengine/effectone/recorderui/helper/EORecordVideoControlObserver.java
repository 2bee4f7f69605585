/*
 * Forwards observed values to one of two static EORecordVideoControlHelper callbacks, passing the
 * helper and the cast value.
 */
package com.volcengine.effectone.recorderui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;

import kotlin.Unit;

/** Observer shared by EORecordVideoControlHelper; the branch selects the callback. */
public final class EORecordVideoControlObserver implements Observer {
    public final int branch;
    public final EORecordVideoControlHelper helper;

    public EORecordVideoControlObserver(EORecordVideoControlHelper helper, int branch) {
        this.branch = branch;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 casts to RecordAction for onRecordActionChanged. Any other branch treats the
        // value as a Unit event for onFirstFrameSet, so there only the arrival of the notification
        // carries meaning.
        switch (branch) {
            case 0: EORecordVideoControlHelper.onRecordActionChanged(helper, (RecordAction) value); break;
            default: EORecordVideoControlHelper.onFirstFrameSet(helper, (Unit) value);
        }
    }
}
