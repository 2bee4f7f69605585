package com.dravelio.glasses.scan.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One advertising report: the device, its signal strength and the raw advertising record.
 */
public class CRPScanDevice {
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public CRPScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
