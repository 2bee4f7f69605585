/*
 * Forwards observed values to one of two static RecorderFlashItem callbacks, one for
 * CameraFacingId changes and one for FlashState changes.
 */
package com.volcengine.effectone.recorderui.menu;

import androidx.lifecycle.Observer;

import com.volcengine.effectone.recordersdk.base.CameraFacingId;
import com.volcengine.effectone.recordersdk.base.FlashState;

/** Observer shared by RecorderFlashItem; the branch selects the callback. */
public final class RecorderFlashObserver implements Observer {
    public final int branch;
    public final RecorderFlashItem item;

    public RecorderFlashObserver(RecorderFlashItem item, int branch) {
        this.branch = branch;
        this.item = item;
    }

    @Override
    public final void onChanged(Object value) {
        // Only branch 0 casts to CameraFacingId. Every other branch casts to FlashState, so the
        // branch must match the type of the observed data.
        switch (branch) {
            case 0: RecorderFlashItem.onCameraFacingChanged(item, (CameraFacingId) value); break;
            default: RecorderFlashItem.onFlashStateChanged(item, (FlashState) value);
        }
    }
}
