/*
 * Enables notifications on a list of characteristics, one at a time. enableNotifications starts
 * the CCCD descriptor write for the head of the pending list. Entries leave the list only through
 * removePendingCharacteristic, so the same head is written again until it is removed. The done
 * flag is reset by setPendingCharacteristics and otherwise set only through setDone.
 */
package com.dravelio.gatt2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.dravelio.d.GattConstants;
import com.dravelio.glasses.util.BleLog;

import java.util.Collections;
import java.util.List;

public class NotifyEnabler extends GattSession {
    private List<BluetoothGattCharacteristic> pendingCharacteristics;
    private boolean done = false;

    /**
     * Returns true only when the list was already empty on entry. A started write returns false,
     * because this method never removes the entry. setPendingCharacteristics must have been called
     * first.
     */
    public boolean enableNotifications(BluetoothGatt gatt) {
        boolean writeRet = true;
        if (!pendingCharacteristics.isEmpty()) {
            BluetoothGattCharacteristic characteristic = pendingCharacteristics.get(0); //先处理第一个需要开启提醒的特征
            BleLog.d("enableNotifyCharacteristic: " + characteristic.getUuid());
            writeRet = enableNotification(gatt, characteristic);
        }
        return writeRet && pendingCharacteristics.isEmpty();
    }

    public boolean isDone() {
        return done;
    }

    public void setPendingCharacteristics(List<BluetoothGattCharacteristic> pendingCharacteristics) {
        this.pendingCharacteristics = pendingCharacteristics;
        // Nulls are removed from the caller's own list, which is kept by reference rather than
        // copied.
        this.pendingCharacteristics.removeAll(Collections.singleton(null));
        done = false;
    }

    public void removePendingCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (pendingCharacteristics != null) {
            pendingCharacteristics.remove(characteristic);
        }
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @SuppressLint("MissingPermission")
    public static boolean enableNotification(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic) {
        boolean writeRet = false;
        if (gatt == null || characteristic == null) {
            return false;
        }

        // Non-zero only when the characteristic advertises notify. The local enable alone does not
        // make the device send, so the CCCD descriptor is also written.
        int properties = characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        if (properties > 0) {
            boolean notfication = gatt.setCharacteristicNotification(characteristic, true);
            if (notfication) {
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattConstants.CCCD_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // The result reports only that the write was started; its completion arrives
                    // later through the GATT callback.
                    writeRet = gatt.writeDescriptor(descriptor);
                }
            }
        }
        // Any failure, including a missing notify property or descriptor, disconnects the current
        // session.
        if (!writeRet) {
            disconnectCurrent();
        }
        return writeRet;
    }
}
