/*
 * Picks out the write and notify characteristics from a list of discovered GATT services, looking
 * only inside services whose UUID equals the constant service UUID. Either field stays null if it
 * was not found, so callers should check isReady before using the getters.
 */
package com.dravelio.ble2;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.jieli.jl_bt_ota.constant.BluetoothConstant;
import com.dravelio.glasses.util.BleLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GattCharacteristicHolder {
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;

    public GattCharacteristicHolder(List<BluetoothGattService> gattServices) {
        for (BluetoothGattService service : gattServices) {
            UUID serviceUUID = service.getUuid();
            BleLog.i("serviceUUID: " + serviceUUID.toString());
            // Services with other UUIDs are logged but otherwise skipped.
            if (!BluetoothConstant.UUID_SERVICE.equals(serviceUUID)) {
                continue;
            }

            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                UUID characteristicUUID = characteristic.getUuid();
                BleLog.i("characteristic UUID: " + characteristicUUID.toString());
                // If several matching characteristics appear, the last one seen overwrites earlier
                // ones.
                if (BluetoothConstant.UUID_WRITE.equals(characteristicUUID)) {
                    writeCharacteristic = characteristic;
                } else if (BluetoothConstant.UUID_NOTIFICATION.equals(characteristicUUID)) {
                    notifyCharacteristic = characteristic;
                }
            }
        }
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        return notifyCharacteristic;
    }

    public List<BluetoothGattCharacteristic> getNotifyCharacteristics() {
        // 只发现一个 notifyCharacteristic
        List<BluetoothGattCharacteristic> gattCharacteristics = new ArrayList<>();
        // When no notify characteristic was found, the list holds one null entry rather than being
        // empty.
        gattCharacteristics.add(notifyCharacteristic);
        return gattCharacteristics;
    }

    public BluetoothGattCharacteristic getWriteCharacteristic() {
        return writeCharacteristic;
    }

    public boolean isReady() {
        // True only when both characteristics were found in the service.
        return writeCharacteristic != null && notifyCharacteristic != null;
    }
}
