// Stand-in for the pridalia SDK's BLE scanner (the SDK is not served). The air holds one advertiser, the stand-in
// glasses (GlassesPeer): a scan reports it once (its advertisement as raw bytes with the complete local name, then
// parsed) and ends after the given time or on stopScan.
package com.pridalia.ble.base.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridalia.ble.base.GlassesPeer;

import java.nio.charset.StandardCharsets;

public final class BleScannerHelper {
    private static final BleScannerHelper INSTANCE = new BleScannerHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanWrapperCallback active;

    public static BleScannerHelper getInstance() {
        return INSTANCE;
    }

    public void scanDevice(Context context, long durationMs, ScanWrapperCallback callback) {
        stopScan(context);
        active = callback;
        callback.onStart();
        GlassesPeer peer = GlassesPeer.INSTANCE;
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(peer.address);
        byte[] name = peer.name.getBytes(StandardCharsets.UTF_8);
        byte[] advertisement = new byte[name.length + 2];
        advertisement[0] = (byte) (name.length + 1);
        advertisement[1] = 0x09;
        System.arraycopy(name, 0, advertisement, 2, name.length);
        handler.postDelayed(() -> {
            if (active == callback) {
                callback.onLeScan(device, -52, advertisement);
                callback.onParsedData(device, new ScanRecord(peer.name));
            }
        }, 200);
        handler.postDelayed(() -> finish(callback), durationMs);
    }

    public void stopScan(Context context) {
        ScanWrapperCallback callback = active;
        if (callback != null) {
            finish(callback);
        }
    }

    private void finish(ScanWrapperCallback callback) {
        if (active == callback) {
            active = null;
            callback.onStop();
        }
    }
}
