/*
 * Scans for the device after it restarts into its OTA loader, where it may advertise under a new
 * address. Scanning runs in rounds of 10 seconds with a 2 second pause between them, and once
 * three rounds have passed without a match the callback gets onScanFailed. A match stops the
 * session and calls onDeviceFound, after which further results are ignored. Timers run on a
 * main-looper Handler, and a non-null scanCallback marks a live session.
 */
package com.dravelio.ble2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dravelio.glasses.util.BleLog;

class LoaderScanner {
    private final BluetoothAdapter bluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String reconnectAddress;
    private String originalAddress;
    /**
     * When false, the reconnect address is also compared with the scanned device's own address; in
     * both modes the advertised manufacturer data is checked.
     */
    private boolean newReconnectWay;
    private boolean scanning;
    private ScanCallback scanCallback;
    /**
     * Rounds started in this session; it is incremented before each scan, so it reads 1 during the
     * first round.
     */
    private int scanRound;
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            handleScanResult(device, scanRecord);
        }
    };

    private static final long scanRoundTimeoutMs = 10_000L;
    private static final long rescanDelayMs = 2_000L;
    private static final int maxScanRounds = 3;

    /**
     * A timeout ends a round without failing; scheduleRescan waits rescanDelayMs before the next
     * round.
     */
    private final Runnable roundTimeoutTask = () -> scheduleRescan();
    private final Runnable rescanTask = () -> startRound();

    public LoaderScanner(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    public void start(String reconnectAddr, String currentAddr, boolean newReconnectWay, ScanCallback callback) {
        // Clears timers and any scan from an earlier session so old rounds cannot fire into the
        // new callback.
        stop();
        // An address that does not normalize becomes null and is then never matched.
        this.reconnectAddress = OtaAdvertMatcher.normalizeAddress(reconnectAddr);
        this.originalAddress = OtaAdvertMatcher.normalizeAddress(currentAddr);
        this.newReconnectWay = newReconnectWay;
        this.scanCallback = callback;
        this.scanRound = 0;
        startRound();
    }

    @SuppressLint("MissingPermission")
    public void stop() {
        handler.removeCallbacks(roundTimeoutTask);
        handler.removeCallbacks(rescanTask);
        stopScan();
        // With the callback null, pending startRound and scheduleRescan calls and late scan
        // results do nothing.
        scanCallback = null;
    }

    @SuppressLint("MissingPermission")
    private void startRound() {
        if (scanCallback == null) {
            return;
        }
        BluetoothAdapter adapter = bluetoothAdapter;
        if (adapter == null || !adapter.isEnabled()) {
            fail("Bluetooth unavailable while scanning OTA loader");
            return;
        }
        // Traced: round 1 starts at 0 s and times out at 10 s, round 2 starts at 12 s, round 3 at
        // 24 s and times out at 34 s, and the startRound at 36 s sees scanRound 3 and fails.
        if (scanRound >= maxScanRounds) {
            fail("OTA loader reconnect scan timeout");
            return;
        }
        scanRound++;
        BleLog.i("JieLi OTA reconnect scan round: " + scanRound + ", reconnectAddress=" + reconnectAddress + ", originalAddress=" + originalAddress + ", newReconnectWay=" + newReconnectWay);
        scanning = bluetoothAdapter.startLeScan(leScanCallback);
        // A scan that cannot start ends the session instead of being retried.
        if (!scanning) {
            fail("Failed to start OTA loader scan");
            return;
        }
        handler.postDelayed(roundTimeoutTask, scanRoundTimeoutMs);
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        if (scanning && bluetoothAdapter != null) {
            try {
                // Exceptions from stopping are swallowed so stop() still clears its state.
                bluetoothAdapter.stopLeScan(leScanCallback);
            } catch (Exception ignored) {
            }
        }
        scanning = false;
    }

    @SuppressLint("MissingPermission")
    private void scheduleRescan() {
        handler.removeCallbacks(roundTimeoutTask);
        stopScan();
        if (scanCallback == null) {
            return;
        }
        handler.postDelayed(rescanTask, rescanDelayMs);
    }

    @SuppressLint("MissingPermission")
    private void handleScanResult(BluetoothDevice device, byte[] scanRecord) {
        if (device == null || scanCallback == null) {
            return;
        }
        if (matchesTarget(device, scanRecord)) {
            // The callback is saved first because stop() clears scanCallback.
            ScanCallback callback = scanCallback;
            stop();
            callback.onDeviceFound(device);
        }
    }

    private void fail(String message) {
        ScanCallback callback = scanCallback;
        stop();
        scanCallback = null;
        if (callback != null) {
            callback.onScanFailed(message);
        }
    }

    /**
     * Three checks, first hit wins: the device's own address against reconnectAddress (only when
     * newReconnectWay is false), then the advertised address against reconnectAddress, then
     * against originalAddress.
     */
    private boolean matchesTarget(BluetoothDevice device, byte[] scanRecord) {
        String scanAddress = OtaAdvertMatcher.normalizeAddress(device.getAddress());
        if (!newReconnectWay && reconnectAddress != null && reconnectAddress.equals(scanAddress)) {
            return true;
        }
        if (reconnectAddress != null && OtaAdvertMatcher.matchesAddress(scanRecord, reconnectAddress)) {
            return true;
        }
        return originalAddress != null && OtaAdvertMatcher.matchesAddress(scanRecord, originalAddress);
    }

    public interface ScanCallback {
        void onDeviceFound(BluetoothDevice device);

        void onScanFailed(String reason);
    }
}
