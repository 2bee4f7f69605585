/*
 * Forwards observed values to one of two static EORecordClearViewHelper callbacks: a filter item
 * goes to showFilterName and a sticker wrapper goes to showStickerTip.
 */
package com.volcengine.effectone.recorderui.helper;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.filter.EOFilterItem;
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper;

/** Observer shared by EORecordClearViewHelper; the branch selects the callback. */
public final class EORecordClearViewObserver implements Observer {
    public final int branch;
    public final EORecordClearViewHelper helper;

    public EORecordClearViewObserver(EORecordClearViewHelper helper, int branch) {
        this.branch = branch;
        this.helper = helper;
    }

    @Override
    public final void onChanged(Object value) {
        // Only branch 0 casts to EOFilterItem. Any other branch casts to EOBaseStickerItemWrapper,
        // so the branch chosen at construction must match the type of the observed data.
        switch (branch) {
            case 0: EORecordClearViewHelper.showFilterName(helper, (EOFilterItem) value); break;
            default: EORecordClearViewHelper.showStickerTip(helper, (EOBaseStickerItemWrapper) value);
        }
    }
}
