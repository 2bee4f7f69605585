/*
 * Forwards observed values to one of five static EORecorderButtonHelper callbacks, casting each
 * value to the type its callback expects: a model item, two Unit events, a Long or a RecordAction.
 */
package com.volcengine.effectone.recorderui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;
import com.volcengine.effectone.widget.IEOModelItem;

import kotlin.Unit;

/** Observer shared by EORecorderButtonHelper; the branch selects the callback. */
public final class EORecorderButtonObserver implements Observer {
    public final int branch;
    public final EORecorderButtonHelper helper;

    public EORecorderButtonObserver(EORecorderButtonHelper helper, int branch) {
        this.branch = branch;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object value) {
        // Branches 1 and 2 carry Unit, so only the fact of the change is passed on. Any branch
        // above 3, such as 4, reaches onRecordActionChanged.
        switch (branch) {
            case 0: EORecorderButtonHelper.onModelItemSelected(helper, (IEOModelItem) value); break;
            case 1: EORecorderButtonHelper.onStopRecordRequested(helper, (Unit) value); break;
            case 2: EORecorderButtonHelper.onClickRecordRequested(helper, (Unit) value); break;
            case 3: EORecorderButtonHelper.onRecordProgressChanged(helper, (Long) value); break;
            default: EORecorderButtonHelper.onRecordActionChanged(helper, (RecordAction) value);
        }
    }
}
