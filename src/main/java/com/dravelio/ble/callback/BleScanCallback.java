/*
 * Receives results from the platform's BluetoothLeScanner and forwards each one as a CRPScanDevice
 * to the attached BleScanner, which filters out duplicates and notifies the listener. A scanner
 * must be attached with setScanner before the scan starts, because every result, failure and
 * timeout is routed through it. startTimeout arms a one-shot task on the main thread that stops
 * this scan and reports completion, and cancelTimeout disarms it. A scan failure goes through
 * finish, which also stops the scan and reports completion.
 */
package com.dravelio.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.dravelio.ble.scan.BleScanner;
import com.dravelio.glasses.scan.bean.CRPScanDevice;

import java.util.List;

public class BleScanCallback extends ScanCallback {
    /**
     * Static, so one main-looper handler is shared by every instance of this class, and its
     * pending tasks are not tied to any particular callback.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    private BleScanner scanner;
    private long timeoutMs;

    public BleScanCallback(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    private void deliverResult(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        int rssi = result.getRssi();
        // A result without a parsed scan record is passed on with an empty array rather than null.
        byte[] scanRecord = result.getScanRecord() != null
                ? result.getScanRecord().getBytes() : new byte[0];
        CRPScanDevice crpScanDevice = new CRPScanDevice(device, rssi, scanRecord);
        scanner.reportDevice(crpScanDevice);
    }

    public BleScanner getScanner() {
        return scanner;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public void finish() {
        scanner.stopBleScan(this);
        scanner.completeScan();
    }

    public void startTimeout() {
        if (timeoutMs > 0) {
            // Clears any earlier pending timeout before arming a new one. A timeoutMs of zero or
            // less arms nothing, so the scan runs until it is stopped.
            cancelTimeout();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scannerOf(BleScanCallback.this).stopBleScan(BleScanCallback.this);
                    scannerOf(BleScanCallback.this).notifyScanComplete();
                }
            }, timeoutMs);
        }
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        super.onBatchScanResults(results);
        for (ScanResult result : results) {
            deliverResult(result);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        finish();
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        deliverResult(result);
    }

    public void cancelTimeout() {
        // A null token removes every callback and message on the shared static handler, so this
        // disarms the pending timeouts of all instances, not only this one.
        handler.removeCallbacksAndMessages(null);
    }

    public BleScanCallback setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public BleScanCallback setScanner(BleScanner scanner) {
        this.scanner = scanner;
        return this;
    }

    public static BleScanner scannerOf(BleScanCallback scanCallback) {
        return scanCallback.scanner;
    }
}
