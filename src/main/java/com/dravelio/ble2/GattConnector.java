/*
 * Opens an LE GATT connection to one device with the given GattCallback and stores it as
 * GattManager's secondary gatt, the slot GattCallback uses to tell current callbacks from stale
 * ones; disconnect acts on whatever secondary gatt is stored.
 */
package com.dravelio.ble2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GattUtils;

public class GattConnector {
    private final Context context;
    private final BluetoothDevice device;

    public GattConnector(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void connect(GattCallback gattCallback) {
        BluetoothGatt gatt = openGatt(gattCallback);
        // Replacing the secondary gatt makes callbacks from any earlier gatt count as stale in
        // GattCallback.
        GattManager.getInstance().setSecondaryGatt(gatt);
    }

    public static void disconnect() {
        GattUtils.disconnectGatt(GattManager.getInstance().getSecondaryGatt());
    }

    private BluetoothGatt openGatt(BluetoothGattCallback gattCallback) {
        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE forces the BLE
        // transport on dual-mode devices.
        return device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }
}
