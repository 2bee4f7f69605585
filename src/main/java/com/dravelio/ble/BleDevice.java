/*
 * Wraps an Android BluetoothDevice as a CRPBleDevice and delegates connect and disconnect to a
 * GattConnector built for the same device. Before each connect it stores the device's name and
 * address in AppEnv and clears AppEnv's token and language. ActivationCodeApi later reads these
 * values when building bind parameters. Equality and hashing follow the wrapped BluetoothDevice.
 */
package com.dravelio.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.CRPBleConnector;
import com.dravelio.glasses.conn.CRPBleDevice;
import com.dravelio.util.AppEnv;

public class BleDevice implements CRPBleDevice {
    private final BluetoothDevice device;
    private final BluetoothManager manager;
    /**
     * One bridge per BleDevice, passed to every prepareConnection call, so repeated connects reuse
     * the same GATT callback object.
     */
    private final ConnectionBridge gattCallback = new ConnectionBridge();

    private final CRPBleConnector connector;

    public BleDevice(Context context, BluetoothDevice device, BluetoothManager manager) {
        this.device = device;
        this.manager = manager;
        connector = new GattConnector(context, device);
    }

    @SuppressLint({"MissingPermission"})
    @Override
    public CRPBleConnection connect() {
        // These AppEnv writes happen before the GATT connection starts, so bind requests made
        // afterwards carry this device's name and address.
        AppEnv.setUserId(device.getName());
        AppEnv.setAppChannel(device.getAddress());
        AppEnv.setToken(null);
        AppEnv.setLanguage(null);
        return connector.prepareConnection(gattCallback);
    }

    @Override
    public void disconnect() {
        connector.disconnect();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BleDevice)) {
            return false;
        }

        // equals and hashCode both delegate to the wrapped device, so two wrappers for one device
        // are equal and land in the same hash bucket.
        return device.equals(((BleDevice) obj).getBluetoothDevice());
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    @SuppressLint({"MissingPermission"})
    @Override
    public String getName() {
        return device.getName();
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    @SuppressLint({"MissingPermission"})
    @Override
    public boolean isConnected() {
        // Asks the system BluetoothManager for the GATT state instead of using any state kept by
        // this class or its connector.
        return manager.getConnectionState(device, BluetoothProfile.GATT)
                == BluetoothProfile.STATE_CONNECTED;
    }
}
