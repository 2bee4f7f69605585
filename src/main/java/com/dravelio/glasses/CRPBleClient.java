/*
 * Gives the app one shared entry point for Bluetooth LE work. The first create call stores the
 * application context in AppEnv and gets the system BluetoothManager and its adapter. That one
 * adapter is wrapped by both a BluetoothHelper, which answers adapter and device queries, and a
 * BleScanner, which runs scans. Later create calls return the same instance and never read their
 * context argument.
 */
package com.dravelio.glasses;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.text.TextUtils;

import com.dravelio.d0.BluetoothHelper;
import com.dravelio.ble.BleDevice;
import com.dravelio.glasses.conn.CRPBleDevice;
import com.dravelio.glasses.scan.callback.CRPScanCallback;
import com.dravelio.ble.scan.BleScanner;
import com.dravelio.util.AppEnv;

import java.util.Set;

public class CRPBleClient {

    private static CRPBleClient bleClient;
    private BluetoothHelper bleAdapterWrapper;
    private BluetoothManager bluetoothManager;
    private BleScanner bleScanManager;

    private CRPBleClient(Context context) {
        AppEnv.setContext(context);
        bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        bleAdapterWrapper = new BluetoothHelper(bluetoothAdapter);
        bleScanManager = new BleScanner(bluetoothAdapter);
    }

    public static CRPBleClient create(Context context) {
        if (bleClient == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a client.
            synchronized (CRPBleClient.class) {
                if (bleClient == null) {
                    // Only the application context is passed on, so the first caller's Activity is
                    // not held for the life of the process.
                    bleClient = new CRPBleClient(context.getApplicationContext());
                }
            }
        }
        return bleClient;
    }

    public void cancelScan() {
        bleScanManager.stopScan();
    }

    public boolean isBluetoothEnable() {
        return bleAdapterWrapper.isBluetoothEnabled();
    }

    /**
     * Returns null for a null or empty address or when the helper finds no device. Otherwise each
     * call builds a new BleDevice, so two calls with the same address give different objects.
     */
    public CRPBleDevice getBleDevice(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return null;
        }
        BluetoothDevice device = bleAdapterWrapper.getDeviceByAddress(macAddress);
        if (device == null) {
            return null;
        }
        return new BleDevice(AppEnv.getContext(), device, bluetoothManager);
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return bleAdapterWrapper.getBondedDevices();
    }

    public boolean scanDevice(CRPScanCallback scanCallback, long timeoutMillis) {
        return bleScanManager.startScan(scanCallback, timeoutMillis);
    }
}
