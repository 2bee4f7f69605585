/*
 * Runs a Bluetooth LE discovery and collects each distinct device for a CRPScanCallback listener.
 * startScan stores the listener, empties the device list and starts an adapter-level scan through
 * a LegacyScanCallback. That callback pushes each result into reportDevice, which adds and
 * announces only devices not already in the list. A scan ends by timeout, by stopScan or by a scan
 * failure; each path stops the platform scan and hands the collected list to onScanComplete. The
 * list is guarded by this object's monitor, which both reportDevice and startScan take.
 */
package com.dravelio.ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;

import com.dravelio.ble.callback.BleScanCallback;
import com.dravelio.ble.callback.LegacyScanCallback;
import com.dravelio.glasses.scan.bean.CRPScanDevice;
import com.dravelio.glasses.scan.callback.CRPScanCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleScanner {
    /**
     * Ten seconds, in the millisecond unit that the start methods take.
     */
    public static final int SCAN_TIMEOUT_MS = 10000;

    private List<CRPScanDevice> devices = new ArrayList<>();
    private CRPScanCallback scanListener;
    private BluetoothAdapter bluetoothAdapter;
    private BleScanCallback bleCallback;
    private LegacyScanCallback legacyCallback;
    private BluetoothLeScanner leScanner;
    /**
     * Scratch flag that is reset on every reportDevice call and only touched inside the
     * synchronized block, so its value always belongs to the current call.
     */
    private AtomicBoolean deviceFound = new AtomicBoolean(false);

    public BleScanner(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public void reportDevice(CRPScanDevice crpScanDevice) {
        if (crpScanDevice == null) {
            return;
        }

        synchronized (this) {
            deviceFound.set(false);
            for (CRPScanDevice device : devices) {
                // Devices are matched by BluetoothDevice equality. A repeated advertisement from
                // the same device is ignored even if its RSSI or scan record changed, so the first
                // result is the one kept.
                if (device.getDevice().equals(crpScanDevice.getDevice())) {
                    deviceFound.set(true);
                }
            }
            if(!deviceFound.get()){
                devices.add(crpScanDevice);
                // scanListener is set by startScan; it must be set before any result arrives, or
                // this call dereferences null.
                scanListener.onScanning(crpScanDevice);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public boolean startLegacyScan(long timeoutMs) {
        if (legacyCallback != null) {
            stopLegacyScan(legacyCallback);
        }
        legacyCallback = new LegacyScanCallback(timeoutMs);
        // The timeout is armed before the platform scan starts and is disarmed below if
        // startLeScan returns false, so a failed start leaves no pending timeout.
        legacyCallback.setScanner(this).startTimeout();
        boolean ret = bluetoothAdapter.startLeScan(legacyCallback);
        if (!ret) {
            legacyCallback.cancelTimeout();
        }
        return ret;
    }

    public void notifyScanComplete() {
        scanListener.onScanComplete(devices);
    }

    public void completeScan() {
        scanListener.onScanComplete(devices);
    }

    public void stopScan() {
        // Each existing callback's finish reports completion on its own, so when both callbacks
        // exist the listener receives onScanComplete twice with the same list.
        if (legacyCallback != null) {
            legacyCallback.finish();
        }

        if (bleCallback != null) {
            bleCallback.finish();
        }
    }

    @SuppressLint("MissingPermission")
    public void stopLegacyScan(LegacyScanCallback legacyCallback) {
        legacyCallback.cancelTimeout();
        bluetoothAdapter.stopLeScan(legacyCallback);
    }

    @SuppressLint("MissingPermission")
    public boolean startBleScan(long timeoutMs) {
        if (bleCallback != null) {
            stopBleScan(bleCallback);
        }
        bleCallback = new BleScanCallback(timeoutMs);

        // As in the legacy path, the timeout is armed first and cancelled if the adapter returns
        // no LE scanner, which the platform does when Bluetooth is off.
        bleCallback.setScanner(this).startTimeout();
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (leScanner == null) {
            bleCallback.cancelTimeout();
            return false;
        }
        // Passing null filters with low-latency mode reports every advertisement as quickly as the
        // platform allows.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        leScanner.startScan(null, settings, bleCallback);
        return true;
    }

    @SuppressLint("MissingPermission")
    public void stopBleScan(BleScanCallback callback) {
        if (leScanner != null) {
            callback.cancelTimeout();
            // While the adapter is disabled the platform calls are skipped, but the timeout is
            // still cancelled.
            if (bluetoothAdapter.isEnabled()) {
                leScanner.flushPendingScanResults(bleCallback);
                leScanner.stopScan(callback);
            }
        }
    }

    /**
     * Only the legacy scan is started here. Devices from the previous scan are cleared before the
     * scan starts.
     */
    public boolean startScan(CRPScanCallback callback, long timeoutMs) {
        this.scanListener = callback;
        synchronized (this) {
            devices.clear();
        }
        boolean ret = startLegacyScan(timeoutMs);
        return ret;
    }
}
