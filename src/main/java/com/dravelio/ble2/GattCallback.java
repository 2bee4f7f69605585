/*
 * Drives the OTA-side GATT link from connect to ready state and relays its traffic. A connect
 * event starts service discovery, and discovery queues the notify characteristics. Each descriptor
 * write then enables the next one, and once all are enabled an MTU request follows. Only the MTU
 * change answering that request reports the link as connected to JieLiOtaManager. Incoming
 * notifications go to the manager, while write completions, connect and MTU events also go to
 * AlipayPayTask, and a callback whose gatt is not GattManager's secondary gatt closes that gatt
 * and is ignored.
 */
package com.dravelio.ble2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.dravelio.gatt.GattManager;
import com.dravelio.gatt2.GattUtils;
import com.dravelio.gatt2.NotifyEnabler;
import com.dravelio.gatt3.GattServiceManager;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.ByteUtils;

import java.util.List;

public class GattCallback extends BluetoothGattCallback {
    private final JieLiOtaManager manager;
    /**
     * Tracks the notify characteristics whose descriptors still need writing; it is filled in
     * onServicesDiscovered and drained one entry per onDescriptorWrite.
     */
    private final NotifyEnabler gattHelper = new NotifyEnabler();
    /**
     * Set only when this callback asked for an MTU, so that only the MTU change answering that
     * request reports the connection; other MTU changes just pass through.
     */
    private boolean mtuRequested = false;

    public GattCallback(JieLiOtaManager manager) {
        this.manager = manager;
    }

    /**
     * Closes the gatt in every case, but clears the secondary slot only when it still holds this
     * gatt, so closing a stale gatt does not drop a newer link.
     */
    private void cleanupGatt(BluetoothGatt gatt) {
        GattUtils.closeGatt(gatt);
        if (isCurrentGatt(gatt)) {
            GattManager.getInstance().setSecondaryGatt(null);
        }
    }

    /**
     * Returns true and closes the gatt when it is not the current secondary gatt, for example
     * after a newer connect replaced it; callers must return right away.
     */
    private boolean isStaleCallback(BluetoothGatt gatt) {
        if (isCurrentGatt(gatt)) {
            return false;
        }
        BleLog.i("ignore stale OTA GATT callback");
        cleanupGatt(gatt);
        return true;
    }

    private boolean isCurrentGatt(BluetoothGatt gatt) {
        return gatt != null && GattManager.getInstance().getSecondaryGatt() == gatt;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        if (isStaleCallback(gatt)) {
            return;
        }
        BleLog.i("OTA onCharacteristicChanged: " + characteristic.getUuid());
        byte[] value = characteristic.getValue();
        BleLog.i("OTA onCharacteristicChanged: " + ByteUtils.bytesToSpacedHex(value));
        if (manager != null) {
            // Raw notification bytes go to the OTA library's receive path on the manager.
            manager.onReceiveDeviceData(gatt.getDevice(), value);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        if (isStaleCallback(gatt)) {
            return;
        }
        BleLog.i("OTA onCharacteristicWrite: " + characteristic.getUuid() + ", status=" + status);
        BleLog.i("OTA onCharacteristicWrite: " + ByteUtils.bytesToSpacedHex(characteristic.getValue()));
        // AlipayPayTask is told the write completed regardless of status or characteristic.
        AlipayPayTask.getInstance().onWriteComplete();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        BleLog.i("OTA BleGattCallback：onConnectionStateChange \nstatus: " + status + "\nnewState: " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // The stale check is done only on connect; on disconnect the gatt still has to be
            // closed even when it is stale.
            if (isStaleCallback(gatt)) {
                return;
            }
            manager.setConnectedDevice(gatt.getDevice());
            AlipayPayTask.getInstance().onConnected();
            GattServiceManager.getInstance().discoverServices(gatt);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // A disconnect is reported to the manager only for the current gatt, but the gatt is
            // cleaned up either way so stale links release their resources.
            if (isCurrentGatt(gatt)) {
                notifyConnectionState(gatt, newState);
            }
            cleanupGatt(gatt);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        if (isStaleCallback(gatt)) {
            return;
        }
        BleLog.i("OTA onDescriptorWrite: status=" + status + ", value=" + ByteUtils.bytesToSpacedHex(descriptor.getValue()));
        // Removing the finished characteristic before calling enableNotifications again lets it
        // move on to the next pending one.
        gattHelper.removePendingCharacteristic(descriptor.getCharacteristic());
        // Once every notification is enabled, negotiate the MTU before reporting the connection
        if (gattHelper.enableNotifications(gatt)) {
            mtuRequested = true;
            int mtu = manager.getBluetoothOption().getMtu();
            BleLog.i("requestMtu: " + mtu);
            gatt.requestMtu(mtu);
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        if (isStaleCallback(gatt)) {
            return;
        }
        AlipayPayTask.getInstance().onMtuUpdate(mtu);
        BleLog.i("OTA onMtuChanged: " + mtu);
        // Clearing the flag first means a second MTU change cannot report the connection twice.
        if (mtuRequested) {
            mtuRequested = false;
            notifyConnectionState(gatt, BluetoothProfile.STATE_CONNECTED);
        }
        if (manager != null) {
            manager.onMtuChanged(gatt, mtu, status);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (isStaleCallback(gatt)) {
            return;
        }
        GattServiceManager gattService = GattServiceManager.getInstance();
        // If initServiceGroup rejects the services, no notifications are enabled and the link is
        // never reported as connected.
        if (gattService.initServiceGroup(gatt.getServices())) {
            List<BluetoothGattCharacteristic> characteristics = gattService.getServiceGroup().getNotifyCharacteristics();
            gattHelper.setPendingCharacteristics(characteristics);
            gattHelper.enableNotifications(gatt);
        }
    }

    private void notifyConnectionState(BluetoothGatt gatt, int newState) {
        if (manager != null) {
            // With a null gatt the device is null, and the manager then falls back to its last
            // known device.
            BluetoothDevice device = gatt == null ? null : gatt.getDevice();
            manager.onConnectionStateChange(device, newState);
        }
    }
}
