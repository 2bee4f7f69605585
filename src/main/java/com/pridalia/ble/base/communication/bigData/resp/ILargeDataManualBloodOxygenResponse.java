/*
 * Callback contract that hands a ManualBloodOxygen result to its implementer.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.bigData.bean.ManualBloodOxygen;

public interface ILargeDataManualBloodOxygenResponse {
    void manualBloodOxygen(ManualBloodOxygen entity);
}
