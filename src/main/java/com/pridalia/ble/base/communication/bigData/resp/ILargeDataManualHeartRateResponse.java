/*
 * Callback contract that hands a ManualHeartRate result to its implementer.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.bigData.bean.ManualHeartRate;

public interface ILargeDataManualHeartRateResponse {
    void manualHeart(ManualHeartRate entity);
}
