/*
 * Receives a BatteryInfo message each time onBatteryChange is called.
 */
package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.protos.BatteryInfo;

public interface CRPBatteryListener {
    void onBatteryChange(BatteryInfo batteryInfo);
}
