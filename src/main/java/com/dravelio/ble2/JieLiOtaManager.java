/*
 * Adapts the JieLi OTA library's BluetoothOTAManager to this app's BLE stack. Connect requests
 * open a secondary GATT link through GattConnector, GattCallback reports its progress back through
 * onConnectionStateChange, and outgoing OTA data is handed to AlipayPayTask instead of being
 * written here. When no secondary link is up and no connect has been started, the connected device
 * and gatt fall back to the primary gatt, provided the system reports it connected to the bound
 * device. The connecting and connected flags decide which of these paths the library sees.
 */
package com.dravelio.ble2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GattUtils;
import com.dravelio.glasses.CRPBleClient;
import com.dravelio.glasses.conn.CRPBleDevice;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;
import com.dravelio.util.ByteUtils;

public class JieLiOtaManager extends BluetoothOTAManager {
    private final CRPBleClient bleClient;
    private final BluetoothDevice boundDevice;
    /**
     * One callback instance is reused for every connect, so its notify queue and MTU flag carry
     * over between links.
     */
    private final GattCallback gattCallback = new GattCallback(this);
    private ConnectionListener connectionListener;
    private BluetoothDevice connectedDevice;
    private GattConnector gattConnector;
    private boolean connecting;
    private boolean connected;

    public JieLiOtaManager(Context context) {
        super(context);
        bleClient = CRPBleClient.create(context);
        // The bound device is looked up by the string from AppEnv.getAppChannel() and stays null
        // when the client knows no device for it.
        String address = AppEnv.getAppChannel();
        BleLog.i("JieLiOTAManager: " + address);
        CRPBleDevice bleDevice = bleClient.getBleDevice(address);
        boundDevice = bleDevice == null ? null : bleDevice.getBluetoothDevice();
        // Starts as the bound device so getConnectedDevice has a value before any OTA connect.
        connectedDevice = boundDevice;
    }

    /**
     * True only if the gatt's device has the same address as device and the system
     * BluetoothManager reports a GATT connection to it; a SecurityException from the query gives
     * false.
     */
    private boolean isGattConnected(BluetoothGatt gatt, BluetoothDevice device) {
        if (gatt == null || device == null) {
            return false;
        }
        BluetoothDevice gattDevice = gatt.getDevice();
        if (gattDevice == null || !TextUtils.equals(gattDevice.getAddress(), device.getAddress())) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        try {
            return manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            BleLog.i("JieLiOTAManager getConnectionState failed: " + e.getMessage());
            return false;
        }
    }

    private BluetoothDevice findDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        CRPBleDevice device = bleClient.getBleDevice(address);
        return device == null ? null : device.getBluetoothDevice();
    }

    /**
     * Returns false without connecting for an empty address or one the client cannot resolve.
     */
    public boolean connectToAddress(String address) {
        BluetoothDevice device = findDevice(address);
        if (device == null) {
            return false;
        }
        connectBluetoothDevice(device);
        return true;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            // A null device is reported to the library as code 2 for the current device, with no
            // connect attempt.
            onBtDeviceConnection(getConnectedDevice(), 2);
            return;
        }
        setConnectedDevice(device);
        // This class clears connecting only in release(), so after this call the primary-gatt
        // fallbacks in getConnectedBluetoothGatt and getConnectedDevice are no longer reached.
        connecting = true;
        connected = false;
        gattConnector = new GattConnector(context, device);
        gattConnector.connect(gattCallback);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        if (gattConnector != null) {
            // The device argument is ignored; the stored secondary gatt is disconnected, and only
            // once a connect has been started through this manager.
            GattConnector.disconnect();
        }
    }

    /**
     * Called by GattCallback after the MTU step on connect, and on disconnect of the current gatt.
     */
    public void onConnectionStateChange(BluetoothDevice device, int state) {
        BleLog.i("JieLiOTAManager onConnectionStateChange: " + state);
        if (state == BluetoothProfile.STATE_CONNECTED) {
            setConnectedDevice(device);
            connected = true;
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            connected = false;
        }
        // Map the GATT state to the status code expected by the JieLi OTA library
        int action;
        // So STATE_CONNECTED gives 1, STATE_CONNECTING gives 3, and STATE_DISCONNECTED or any
        // other state gives 0.
        if (state == BluetoothProfile.STATE_CONNECTED) {
            action = 1;
        } else if (state == BluetoothProfile.STATE_CONNECTING) {
            action = 3;
        } else {
            action = 0;
        }
        // A null device is replaced by the last known device before reaching the library; the
        // listener still gets the original value.
        onBtDeviceConnection(device == null ? getConnectedDevice() : device, action);
        if (connectionListener != null) {
            connectionListener.onDeviceConnection(device, state);
        }
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // Order of choice: a connected secondary gatt, then null while a connect has been started,
        // else the primary gatt only when it is connected to the bound device.
        BluetoothGatt gatt = GattManager.getInstance().getSecondaryGatt();
        if (connected && gatt != null) {
            return gatt;
        }
        if (connecting) {
            return null;
        }
        BluetoothGatt primaryGatt = GattManager.getInstance().getPrimaryGatt();
        return isGattConnected(primaryGatt, boundDevice) ? primaryGatt : null;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        if (connected && connectedDevice != null) {
            return connectedDevice;
        }
        if (connecting) {
            return null;
        }
        BluetoothGatt primaryGatt = GattManager.getInstance().getPrimaryGatt();
        return isGattConnected(primaryGatt, boundDevice) ? boundDevice : null;
    }

    public void setConnectedDevice(BluetoothDevice device) {
        // Null is ignored so the last known device survives a callback without one.
        if (device != null) {
            connectedDevice = device;
        }
    }

    public String getBoundAddress() {
        return boundDevice == null ? AppEnv.getAppChannel() : boundDevice.getAddress();
    }

    public BluetoothDevice getBoundDevice() {
        return boundDevice;
    }

    @Override
    public void release() {
        super.release();
        // Closes the secondary gatt and resets the flags and listener, so the next connect starts
        // from an empty state.
        GattUtils.closeGatt(GattManager.getInstance().getSecondaryGatt());
        gattConnector = null;
        connecting = false;
        connected = false;
        connectionListener = null;
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Nothing is written here: the data goes to AlipayPayTask and true is returned whatever
        // the device or outcome; the device is used only in the log.
        BleLog.i("JieLiOTAManager sendDataToDevice: device=" + (device == null ? "null" : device.getAddress())
                + ", len=" + (data == null ? 0 : data.length)
                + ", data=" + ByteUtils.bytesToSpacedHex(data));
        AlipayPayTask.getInstance().sendData(data);
        return true;
    }

    public void onGattStateChanged(int state) {
        // Lets outside code push a connection state; it is reported against getConnectedDevice(),
        // which may be null.
        onConnectionStateChange(getConnectedDevice(), state);
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public interface ConnectionListener {
        void onDeviceConnection(BluetoothDevice device, int state);
    }
}
