/*
 * Adapter-level counterpart of BleScanCallback for BluetoothAdapter.startLeScan: each
 * advertisement becomes a CRPScanDevice reported to the attached BleScanner. An optional
 * main-thread timeout stops the scan and reports completion. setScanner must be called before
 * scanning begins, since onLeScan, finish and the timeout all dereference the scanner.
 */
package com.dravelio.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.dravelio.ble.scan.BleScanner;
import com.dravelio.glasses.scan.bean.CRPScanDevice;

public class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    private static Handler handler = new Handler(Looper.getMainLooper());
    private long timeoutMs;
    private BleScanner scanner;

    public LegacyScanCallback(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void cancelTimeout() {
        // The handler is static and the token is null, so this clears the pending tasks of every
        // instance.
        handler.removeCallbacksAndMessages(null);
    }

    public BleScanner getScanner() {
        return scanner;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void finish() {
        // stopLegacyScan cancels the timeout first, so completion is reported once here and not
        // again by the timer.
        scanner.stopLegacyScan(this);
        scanner.completeScan();
    }

    public void startTimeout() {
        if (timeoutMs > 0) {
            cancelTimeout();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scannerOf(LegacyScanCallback.this).stopLegacyScan(LegacyScanCallback.this);
                    scannerOf(LegacyScanCallback.this).notifyScanComplete();
                }
            }, timeoutMs);
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Null devices are dropped so that reportDevice never calls getDevice().equals on a null
        // device.
        if (device == null) {
            return;
        }
        CRPScanDevice crpScanDevice = new CRPScanDevice(device, rssi, scanRecord);
        scanner.reportDevice(crpScanDevice);
    }

    public static BleScanner scannerOf(LegacyScanCallback scanCallback) {
        return scanCallback.scanner;
    }

    public LegacyScanCallback setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public LegacyScanCallback setScanner(BleScanner scanner) {
        this.scanner = scanner;
        return this;
    }
}
