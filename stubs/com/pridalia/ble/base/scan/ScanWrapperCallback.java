// Stand-in for the pridalia SDK's scan callback (the SDK is not served): raw and parsed results, then the end.
package com.pridalia.ble.base.scan;

import android.bluetooth.BluetoothDevice;

public interface ScanWrapperCallback {
    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onParsedData(BluetoothDevice device, ScanRecord scanRecord);

    /** 0 when the scan ended normally, else the failure code. */
    void onScanStop(int resultCode);
}
