/*
 * Sorts discovered GATT characteristics into fixed roles by substring tests on uppercased UUID
 * strings. In a service whose UUID contains FEA8, the tokens FE10 to FE13 select write, notify,
 * read and indicate. In a service containing 3802, the token 4A02 selects control. All matching
 * happens in the constructor, and isReady then requires only write and notify.
 */
package com.dravelio.gatt3;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dravelio.glasses.util.BleLog;

import java.util.ArrayList;
import java.util.List;

public class CharacteristicSet {
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;
    private BluetoothGattCharacteristic indicateCharacteristic;
    private BluetoothGattCharacteristic controlCharacteristic;

    public CharacteristicSet(List<BluetoothGattService> serviceList) {
        for (BluetoothGattService service : serviceList) {
            // 获取服务的 UUID
            String serviceUuid = service.getUuid().toString().toUpperCase();
            BleLog.i("serviceUuid: " + serviceUuid);

            // 获取服务下的所有 Characteristics
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();

            // contains tests the whole UUID string, not just the short-form part, and the else-if
            // means a service matching both tokens is scanned only for FE10 to FE13.
            if (serviceUuid.contains("FEA8")) {
                // 遍历 Characteristics 并获取它们的 UUID
                for (BluetoothGattCharacteristic c : characteristics) {
                    String characteristicUuid = c.getUuid().toString().toUpperCase();
                    BleLog.i("characteristicUuid: " + characteristicUuid);
                    // Each characteristic fills at most one role; if several contain the same
                    // token, the last one scanned wins.
                    if (characteristicUuid.contains("FE10")) {
                        writeCharacteristic = c;
                    } else if (characteristicUuid.contains("FE11")) {
                        notifyCharacteristic = c;
                    } else if (characteristicUuid.contains("FE12")) {
                        readCharacteristic = c;
                    } else if (characteristicUuid.contains("FE13")) {
                        indicateCharacteristic = c;
                    }
                }
            } else if (serviceUuid.contains("3802")) {
                // 遍历 Characteristics 并获取它们的 UUID
                for (BluetoothGattCharacteristic c : characteristics) {
                    String characteristicUuid = c.getUuid().toString().toUpperCase();
                    BleLog.i("characteristicUuid: " + characteristicUuid);
                    if (characteristicUuid.contains("4A02")) {
                        controlCharacteristic = c;
                    }
                }
            }
        }
    }

    public BluetoothGattCharacteristic getControlCharacteristic() {
        return controlCharacteristic;
    }

    public BluetoothGattCharacteristic getNotifyCharacteristic() {
        return notifyCharacteristic;
    }

    public List<BluetoothGattCharacteristic> getCharacteristics() {
        // Always two entries, write then control, either of which may be null when it was not
        // found.
        List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
        characteristics.add(writeCharacteristic);
        characteristics.add(controlCharacteristic);
        return characteristics;
    }

    /**
     * Read, indicate and control may still be null when this returns true.
     */
    public boolean isReady() {
        return notifyCharacteristic != null && writeCharacteristic != null;
    }
}
