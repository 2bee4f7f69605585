/*
 * Opens an LE GATT connection for one device and returns a reusable GlassesBleConnection tied to
 * the caller's ConnectionBridge. prepareConnection starts the connection, registers the resulting
 * BluetoothGatt as GattManager's primary, then attaches the bridge. disconnect goes through
 * GattSession rather than the gatt opened here.
 */
package com.dravelio.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GattSession;
import com.dravelio.glasses.conn.CRPBleConnection;
import com.dravelio.glasses.conn.CRPBleConnector;

public class GattConnector implements CRPBleConnector {
    /**
     * Created once, so every prepareConnection call returns this same object.
     */
    private GlassesBleConnection connection = new GlassesBleConnection();
    private BluetoothDevice device;
    private Context context;

    public GattConnector(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    @SuppressLint("MissingPermission")
    private BluetoothGatt connectGatt(BluetoothGattCallback bridge) {
        // autoConnect is false, so Android makes a direct connection attempt rather than waiting
        // in the background; TRANSPORT_LE forces Bluetooth Low Energy.
        return device.connectGatt(context, false, bridge, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    public void disconnect() {
        // Static call that ends GattSession's current session, not a gatt held by this connector.
        GattSession.disconnectCurrent();
    }

    @Override
    public CRPBleConnection prepareConnection(ConnectionBridge bridge) {
        // connectGatt returns at once; connection events arrive later through the bridge, which is
        // registered here as the callback.
        final BluetoothGatt gatt = connectGatt(bridge);
        GattManager.getInstance().setPrimaryGatt(gatt);
        connection.attachBridge(bridge);
        return connection;
    }

}
