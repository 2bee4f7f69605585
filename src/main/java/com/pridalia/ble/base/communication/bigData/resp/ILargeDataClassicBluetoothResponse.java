/*
 * Callback contract that hands a ClassicBluetooth result to its implementer.
 */
package com.pridalia.ble.base.communication.bigData.resp;

import com.pridalia.ble.base.communication.bigData.bean.ClassicBluetooth;

public interface ILargeDataClassicBluetoothResponse {
    void classicBluetooth(ClassicBluetooth entity);
}
