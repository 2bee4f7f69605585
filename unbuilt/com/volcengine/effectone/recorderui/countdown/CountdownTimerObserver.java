/*
 * Forwards observed values to one of two static CountdownTimerFragment callbacks, choosing by the
 * branch set at construction.
 */
package com.volcengine.effectone.recorderui.countdown;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;

/** Observer shared by CountdownTimerFragment; the branch selects the callback. */
public final class CountdownTimerObserver implements Observer {
    public final int branch;
    public final CountdownTimerFragment fragment;

    public CountdownTimerObserver(CountdownTimerFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Branch 0 casts the value to Long for onRecordTotalTime. Every other branch casts to
        // RecordAction, so the branch must match the data observed.
        switch (branch) {
            case 0: CountdownTimerFragment.onRecordTotalTime(fragment, (Long) value); break;
            default: CountdownTimerFragment.onRecordAction(fragment, (RecordAction) value);
        }
    }
}
