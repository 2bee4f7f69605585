/*
 * Forwards observed values to one of two static EORecordDurationHelper callbacks, each of which
 * receives both the helper and the duration TextView.
 */
package com.volcengine.effectone.recorderui.helper;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;

/** Observer shared by EORecordDurationHelper; the constructor used selects the callback. */
public final class EORecordDurationObserver implements Observer {
    public final int branch;
    public final TextView durationView;
    public final EORecordDurationHelper helper;

    /**
     * Both constructors take the same two types, and argument order alone picks the branch.
     * Passing the view first yields branch 0, and passing the helper first yields branch 1.
     */
    public EORecordDurationObserver(TextView durationView, EORecordDurationHelper helper) {
        this.branch = 0;
        this.durationView = durationView;
        this.helper = helper;
    }

    public EORecordDurationObserver(EORecordDurationHelper helper, TextView durationView) {
        this.branch = 1;
        this.helper = helper;
        this.durationView = durationView;
    }

    @Override
    public final void onChanged(Object value) {
        switch (branch) {
            case 0:
                // Here the TextView comes before the helper, the reverse of the order used by
                // updateTextForAction. Values must be Long for this branch.
                EORecordDurationHelper.setDurationText(durationView, helper, (Long) value);
                break;
            default:
                EORecordDurationHelper.updateTextForAction(helper, durationView, (RecordAction) value);
        }
    }
}
