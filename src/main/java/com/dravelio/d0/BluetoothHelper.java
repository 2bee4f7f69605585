/*
 * Thin wrapper over a BluetoothAdapter that may be null.
 */
package com.dravelio.d0;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Bluetooth 适配器工具，隔离对系统类的访问。
 */
public class BluetoothHelper {
    private final BluetoothAdapter adapter;

    public BluetoothHelper(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Needs a non-null adapter. getRemoteDevice throws IllegalArgumentException for a malformed
     * address.
     */
    public BluetoothDevice getDeviceByAddress(String deviceId) {
        return adapter.getRemoteDevice(deviceId);
    }

    public boolean hasAdapter() {
        return adapter != null;
    }

    /**
     * Safe to call with no adapter: it gives false instead of throwing.
     */
    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * This only silences lint; the runtime Bluetooth permission still applies.
     */
    @SuppressLint("MissingPermission")
    public Set<BluetoothDevice> getBondedDevices() {
        return adapter.getBondedDevices();
    }
}
