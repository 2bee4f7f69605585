/*
 * Turns Android GATT callbacks into steps on shared singletons. GattServiceManager checks and
 * discovers services, and NotifyEnabler is given the characteristics to enable and asked again
 * after each descriptor write. GattManager keeps the primary gatt and its MTU, and
 * BleServiceManager's link-ready flag gates command writes. When enableNotifications returns true,
 * setup moves on to the MTU request, and the mtuRequested flag ties the MTU answer to that setup.
 * A disconnect clears that flag together with the link-ready flag and the stored gatt, and states
 * reach one optional listener as BluetoothProfile constants.
 */
package com.dravelio.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.dravelio.command.BleServiceManager;
import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GattUtils;
import com.dravelio.gatt2.GlassesCommandDispatcher;
import com.dravelio.gatt2.MessageWriter;
import com.dravelio.gatt2.NotifyEnabler;
import com.dravelio.gatt3.GattServiceManager;
import com.dravelio.glasses.conn.listener.CRPBleConnectionStateListener;
import com.dravelio.glasses.util.BleLog;

/**
 * Callbacks of the primary link to the glasses. Sequence: connected, service discovery, the
 * notifications enabled in turn, then an MTU request; only after the MTU answer is the link ready
 * for commands and reported as connected. Notifications go to the command dispatcher, and each
 * finished write lets the writer send its next packet.
 */
public class ConnectionBridge extends BluetoothGattCallback {
    /**
     * The granted value may differ; onMtuChanged stores whatever arrives.
     */
    private static final int REQUESTED_MTU = 247;

    /**
     * Receives every notification from onCharacteristicChanged; other code reaches it through
     * getCallbackManager.
     */
    private final GlassesCommandDispatcher callbackManager = new GlassesCommandDispatcher();
    /**
     * Holds the characteristics still to enable; refilled on each service discovery.
     */
    private final NotifyEnabler notifyEnabler = new NotifyEnabler();
    private CRPBleConnectionStateListener connectionStateListener;
    /**
     * Set only by requestMtu, so an MTU change not requested during setup reports no connection;
     * cleared on disconnect.
     */
    private boolean mtuRequested = false;

    public GlassesCommandDispatcher getCallbackManager() {
        return callbackManager;
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener connectionStateListener) {
        this.connectionStateListener = connectionStateListener;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BleLog.i("onConnectionStateChange status: " + status + ", newState: " + newState);
        // Only the GATT link is up here, so it is reported as connecting until discovery,
        // notifications and the MTU are done; other states such as disconnecting are not handled.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            notifyConnectionState(BluetoothProfile.STATE_CONNECTING);
            GattServiceManager.getInstance().discoverServices(gatt);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // setLinkReady(false) also empties the command queue and resets the writer, so nothing
            // queued is written to this closing gatt.
            mtuRequested = false;
            BleServiceManager.getInstance().setLinkReady(false);
            GattUtils.closeGatt(gatt);
            // Clears the stored primary only if it is this gatt, so a different primary set
            // meanwhile is kept.
            if (GattManager.getInstance().getPrimaryGatt() == gatt) {
                GattManager.getInstance().setPrimaryGatt(null);
            }
            notifyConnectionState(BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        GattServiceManager gattService = GattServiceManager.getInstance();
        // Any other service set is disconnected by isDravelioDevice and never reported connected.
        if (gattService.isDravelioDevice(gatt.getServices())) {
            // The pending set is replaced on each discovery; if enableNotifications does not
            // return true here, onDescriptorWrite carries setup on.
            notifyEnabler.setPendingCharacteristics(gattService.getCharacteristicSet().getCharacteristics());
            if (notifyEnabler.enableNotifications(gatt)) {
                requestMtu(gatt);
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Each descriptor write callback removes its characteristic before the next enable is
        // tried, whatever its status.
        notifyEnabler.removePendingCharacteristic(descriptor.getCharacteristic());
        if (notifyEnabler.enableNotifications(gatt)) {
            requestMtu(gatt);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        BleLog.i("onMtuChanged: " + mtu);
        // Every MTU answer updates the stored MTU, including one outside setup.
        GattManager.getInstance().setMtu(mtu);
        // Only the first MTU answer after setup reports the connection.
        if (mtuRequested) {
            mtuRequested = false;
            // setLinkReady(true) also dispatches the head of the command queue, so the listener
            // hears connected after the first write may have started.
            notifyEnabler.setDone(true);
            BleServiceManager.getInstance().setLinkReady(true);
            notifyConnectionState(BluetoothProfile.STATE_CONNECTED);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are forwarded as they are; the gatt argument is not used.
        callbackManager.onCharacteristicChanged(characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Any write completion, whatever its status or characteristic, lets MessageWriter go on to
        // its next packet.
        MessageWriter.getInstance().continueWrite();
    }

    @SuppressLint("MissingPermission")
    private void requestMtu(BluetoothGatt gatt) {
        // Set before the request so the answering onMtuChanged finds it set.
        mtuRequested = true;
        gatt.requestMtu(REQUESTED_MTU);
    }

    private void notifyConnectionState(int state) {
        // With no listener the state is dropped.
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChange(state);
        }
    }
}
