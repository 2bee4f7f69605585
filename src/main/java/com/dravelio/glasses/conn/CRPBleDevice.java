/*
 * Exposes one Bluetooth device's address, name and connected state, and returns a CRPBleConnection
 * from connect.
 */
package com.dravelio.glasses.conn;

import android.bluetooth.BluetoothDevice;

public interface CRPBleDevice {
    CRPBleConnection connect();

    void disconnect();

    String getAddress();

    BluetoothDevice getBluetoothDevice();

    String getName();

    boolean isConnected();
}
