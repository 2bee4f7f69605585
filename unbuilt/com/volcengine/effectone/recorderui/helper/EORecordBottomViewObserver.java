/*
 * Forwards observed values to one of two static EORecordBottomViewHelper callbacks, passing the
 * helper and the value cast to that callback's type.
 */
package com.volcengine.effectone.recorderui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;

/** Observer shared by EORecordBottomViewHelper; the branch selects the callback. */
public final class EORecordBottomViewObserver implements Observer {
    public final int branch;
    public final EORecordBottomViewHelper helper;

    public EORecordBottomViewObserver(EORecordBottomViewHelper helper, int branch) {
        this.branch = branch;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 expects RecordAction and every other branch expects Boolean. A mismatch throws
        // ClassCastException when the value is delivered.
        switch (branch) {
            case 0: EORecordBottomViewHelper.onRecordActionChanged(helper, (RecordAction) value); break;
            default: EORecordBottomViewHelper.updateModelSelectVisibility(helper, (Boolean) value);
        }
    }
}
