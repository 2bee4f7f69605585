/*
 * Relays lifecycle Observer changes to one of four static EORecorderUIManager callbacks, casting
 * the emitted value to the type that callback expects.
 */
package com.volcengine.effectone.recorderui.base;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.RecordAction;
import com.volcengine.effectone.sticker.data.EOBaseStickerItemWrapper;

import kotlin.Unit;

/** Observer shared by EORecorderUIManager; the branch selects the callback. */
public final class UIManagerObserver implements Observer {
    public final int branch;
    public final EORecorderUIManager manager;

    public UIManagerObserver(EORecorderUIManager manager, int branch) {
        this.branch = branch;
        this.manager = manager;
    }

    @Override
    public final void onChanged(Object value) {
        // Each case casts the value to its own type: Boolean, Unit, sticker wrapper or
        // RecordAction. Registering an instance on data of another type throws ClassCastException
        // here. Any branch above 2 reaches onRecordActionChanged.
        switch (branch) {
            case 0: EORecorderUIManager.updateRootViewVisibility(manager, (Boolean) value); break;
            case 1: EORecorderUIManager.toggleSpeedSelectView(manager, (Unit) value); break;
            case 2: EORecorderUIManager.updateStickerIcon(manager, (EOBaseStickerItemWrapper) value); break;
            default: EORecorderUIManager.onRecordActionChanged(manager, (RecordAction) value);
        }
    }
}
