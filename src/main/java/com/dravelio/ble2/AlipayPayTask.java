/*
 * A process-wide singleton whose public methods are synchronized, so queue and flag change under
 * one lock. sendData cuts and queues, writeNext sends the head to the secondary gatt, and
 * onWriteComplete, called after each finished write, sends the next. onConnected drops what a
 * previous link left over but keeps packetSize, so the last MTU applies until onMtuUpdate runs
 * again.
 */
package com.dravelio.ble2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravelio.gatt.GattManager;
import com.dravelio.gatt3.GattServiceManager;
import com.dravelio.glasses.util.BleLog;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Writes the OTA library's outbound data to the OTA link's write characteristic: each frame is
 * cut to the MTU and the pieces go out one at a time, the next when the last write completed.
 */
public class AlipayPayTask {
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    /**
     * 20 bytes until onMtuUpdate; then mtu minus 3, at least 1.
     */
    private int packetSize = 20;
    /**
     * True while a write the gatt accepted awaits onWriteComplete; new data then only queues.
     */
    private boolean writing;

    private AlipayPayTask() {
    }

    public static AlipayPayTask getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void onConnected() {
        pending.clear();
        writing = false;
    }

    public synchronized void onMtuUpdate(int mtu) {
        packetSize = Math.max(1, mtu - 3);
    }

    public synchronized void sendData(byte[] data) {
        if (data == null) {
            return;
        }
        // After onMtuUpdate(247), 500 bytes become pieces of 244, 244 and 12.
        for (int offset = 0; offset < data.length; offset += packetSize) {
            pending.add(Arrays.copyOfRange(data, offset, Math.min(data.length, offset + packetSize)));
        }
        if (!writing) {
            writeNext();
        }
    }

    public synchronized void onWriteComplete() {
        writing = false;
        writeNext();
    }

    @SuppressLint("MissingPermission")
    private void writeNext() {
        byte[] packet = pending.peek();
        BluetoothGatt gatt = GattManager.getInstance().getSecondaryGatt();
        GattCharacteristicHolder holder = GattServiceManager.getInstance().getServiceGroup();
        BluetoothGattCharacteristic characteristic = holder == null ? null : holder.getWriteCharacteristic();
        // With no packet, gatt or characteristic nothing is sent; queued pieces wait for the next
        // sendData or onWriteComplete.
        if (packet == null || gatt == null || characteristic == null) {
            return;
        }
        characteristic.setValue(packet);
        // The head leaves the queue only once the gatt accepts it; a refused write leaves it
        // queued with writing false, so the next sendData or onWriteComplete tries it again.
        writing = gatt.writeCharacteristic(characteristic);
        if (!writing) {
            BleLog.e("OTA write refused");
        } else {
            pending.poll();
        }
    }

    private static class InstanceHolder {
        private static final AlipayPayTask INSTANCE = new AlipayPayTask();
    }
}
