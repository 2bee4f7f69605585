// Stand-in for the pridalia SDK's scan callback (the SDK is not served): start, raw and parsed results, then the end.
package com.pridalia.ble.base.scan;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanWrapperCallback {
    default void onStart() {
    }

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onParsedData(BluetoothDevice device, ScanRecord scanRecord);

    default void onBatchScanResults(List results) {
    }

    /** The scan could not run, with the failure code. */
    void onScanFailed(int errorCode);

    /** The scan ended normally. */
    void onStop();
}
