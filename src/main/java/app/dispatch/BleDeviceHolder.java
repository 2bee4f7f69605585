/*
 * Pairs a CRPBleDevice with the BluetoothManager passed alongside it. Both are fixed at
 * construction and read through public final fields.
 */
package app.dispatch;

import android.bluetooth.BluetoothManager;

import com.dravelio.glasses.conn.CRPBleDevice;

public final class BleDeviceHolder {
    public final CRPBleDevice device;
    public final BluetoothManager bluetoothManager;

    public BleDeviceHolder(CRPBleDevice cRPBleDevice, BluetoothManager bluetoothManager) {
        this.device = cRPBleDevice;
        this.bluetoothManager = bluetoothManager;
    }
}
