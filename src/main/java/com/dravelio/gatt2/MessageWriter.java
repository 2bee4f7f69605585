/*
 * Sends one queued message at a time over GATT, split into packets no longer than
 * PacketFrame.getSequenceNumber(). Callers enqueue a CommandPacket into BleServiceManager.
 * dispatchMessage later claims the writer, registers command bytes with CommandTracker and writes
 * the first packet, and each continueWrite writes the next one. Once a call finds no bytes left,
 * the writer becomes ready again and BleServiceManager.onMessageCompleted receives the message
 * type. A missing characteristic or connection disconnects the link instead.
 */
package com.dravelio.gatt2;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.dravelio.command.BleServiceManager;
import com.dravelio.command.CommandPacket;
import com.dravelio.gatt.GattManager;
import com.dravelio.gatt3.CharacteristicSet;
import com.dravelio.glasses.conn.callback.CRPCommandCallback;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.protocol.PacketFrame;
import com.dravelio.util.ByteUtils;

public class MessageWriter extends GattSession {
    private static final String logTag = "ASR_AUTH_FLOW ";

    private byte[] payload = null;
    /**
     * False from dispatch until resetState runs. A rejected write or an invalid connection leaves
     * it false, so later dispatches return false until reset() is called.
     */
    private boolean ready = true;
    private int offset = 0;
    // 0: command message, 1: ASR voice message, 2: JieLi OTA message
    private int messageType = 0;

    private MessageWriter() {
    }

    private void resetState() {
        offset = 0;
        ready = true;
    }

    /**
     * Each call writes at most one packet and advances offset only when the write is accepted, so
     * a rejected packet is attempted again by the next call. With a 45-byte payload and a cap of
     * 20, calls send 20, 20 and 5 bytes, and the fourth call sees 0 remaining and reports
     * MESSAGE_COMPLETED.
     */
    @SuppressLint("MissingPermission")
    private WriteResult writeNextPacket() {
        int remaining = payload.length - offset;
        int packetLen = PacketFrame.getSequenceNumber();
        if (remaining <= packetLen) {
            packetLen = remaining;
            if (packetLen <= 0) {
                resetState();
                return WriteResult.MESSAGE_COMPLETED;
            }
        }

        BluetoothGattCharacteristic characteristic = getWriteCharacteristic();
        BluetoothGatt gatt = GattManager.getInstance().getPrimaryGatt();
        // Checked before anything is copied, so offset stays put and the message can resume from
        // the same place.
        if (characteristic == null || gatt == null) {
            if (messageType == 1) {
                BleLog.d(logTag + "ASR characteristic unavailable: characteristic=" + characteristic + ", gatt=" + gatt);
            }
            BleLog.d("characteristic = " + characteristic + ", gatt = " + gatt);
            return WriteResult.CONNECTION_INVALID;
        }

        byte[] packet = new byte[packetLen];
        System.arraycopy(payload, offset, packet, 0, packet.length);
        characteristic.setValue(packet);
        if (messageType == 1) {
            BleLog.i(logTag + "write ASR packet: index=" + offset
                    + ", packetLen=" + packetLen
                    + ", remaining=" + remaining
                    + ", uuid=" + characteristic.getUuid()
                    + ", data=" + ByteUtils.bytesToSpacedHex(packet));
        }
        BleLog.i("writeCharacteristic WriteType: " + characteristic.getWriteType());
        boolean writeRet = gatt.writeCharacteristic(characteristic);
        BleLog.i("writeCharacteristic: " + writeRet);
        if (messageType == 1) {
            BleLog.i(logTag + "write ASR packet result: success=" + writeRet
                    + ", writeIndex=" + offset + "/" + payloadLength(payload));
        }
        if (!writeRet) {
            return WriteResult.PACKET_REJECTED;
        }
        offset += packetLen;
        return WriteResult.PACKET_SENT;
    }

    /**
     * Returns false without touching state while a previous message is still being written. True
     * means the message was claimed and its first write attempted.
     */
    public boolean dispatchMessage(CommandPacket packet) {
        int type;
        WriteResult result;
        synchronized (this) {
            BleLog.d("writeCompleted: " + ready);
            if (!ready) {
                return false;
            }
            messageType = packet.getOpcode();
            payload = packet.getPayload();
            ready = false;
            BleLog.i("message type: " + messageType);
            BleLog.i("write message: " + ByteUtils.bytesToSpacedHex(payload));
            if (messageType == 1) {
                BleLog.i(logTag + "dispatch ASR message: len=" + payloadLength(payload)
                        + ", data=" + ByteUtils.bytesToSpacedHex(payload));
            }
            CommandTracker.getInstance().setMessageType(messageType);
            if (messageType == 0) {
                // For command messages, bytes 4 and 5 of the payload are the model and feature
                // that a reply is later matched against.
                CommandTracker.getInstance().setPendingCommand(payload[4], payload[5], packet.getCallback());
            }
            type = messageType;
            result = writeNextPacket();
        }
        // Handled after leaving the lock, so BleServiceManager and the disconnect are called
        // without holding this writer.
        handleResult(result, type);
        return true;
    }

    public void sendHighPriority(byte[] data) {
        this.enqueue(data, 0, CommandPacket.Priority.HIGH);
    }

    public void sendNormal(byte[] data) {
        this.enqueue(data, 0, CommandPacket.Priority.NORMAL);
    }

    /**
     * Voice data is queued as type 1 at normal priority, which routes its packets to the control
     * characteristic.
     */
    public void insertVoiceMessage(byte[] data) {
        int payloadLength = payloadLength(data);
        CommandPacket.Priority priority = CommandPacket.Priority.NORMAL;
        BleLog.d(logTag + "insertVoiceMessage: len=" + payloadLength
                + ", priority=" + priority
                + ", data=" + ByteUtils.bytesToSpacedHex(data));
        this.enqueue(data, 1, priority);
    }

    public synchronized void reset() {
        resetState();
    }

    public void continueWrite() {
        int type;
        WriteResult result;
        synchronized (this) {
            type = messageType;
            result = writeNextPacket();
        }
        handleResult(result, type);
    }

    public static MessageWriter getInstance() {
        return InstanceHolder.getInstance();
    }

    private BluetoothGattCharacteristic getWriteCharacteristic() {
        CharacteristicSet characteristicSource = getCharacteristicSource();
        if (characteristicSource == null) {
            return null;
        }
        // ASR messages use the control characteristic; every other type writes to the notify
        // characteristic.
        if (messageType == 1) {
            return characteristicSource.getControlCharacteristic();
        }
        return characteristicSource.getNotifyCharacteristic();
    }

    /**
     * Empty data is dropped without queuing anything; t becomes the packet's type.
     */
    private void enqueue(byte[] data, int t, CommandPacket.Priority priority) {
        if (ByteUtils.isEmptyBytes(data)) {
            return;
        }
        CommandPacket packet = new CommandPacket(data, t, priority);
        BleServiceManager.getInstance().addMessage(packet);
    }

    public void enqueueWithCallback(byte[] data, CommandPacket.Priority priority, CRPCommandCallback callback) {
        if (ByteUtils.isEmptyBytes(data)) {
            return;
        }
        CommandPacket packet = new CommandPacket(data, 0, priority, callback);
        BleServiceManager.getInstance().addMessage(packet);
    }

    /**
     * PACKET_SENT and PACKET_REJECTED need nothing here; they leave offset and state for the next
     * continueWrite.
     */
    private void handleResult(WriteResult result, int type) {
        if (result == WriteResult.MESSAGE_COMPLETED) {
            BleServiceManager.getInstance().onMessageCompleted(type);
            return;
        }
        if (result == WriteResult.CONNECTION_INVALID) {
            disconnectCurrent();
        }
    }

    private int payloadLength(byte[] payload) {
        if (payload == null) {
            return 0;
        }
        return payload.length;
    }

    public static class InstanceHolder {
        private static final MessageWriter instance = new MessageWriter();

        private InstanceHolder() {
        }

        public static MessageWriter getInstance() {
            return instance;
        }
    }

    public enum WriteResult {
        PACKET_SENT,
        PACKET_REJECTED,
        MESSAGE_COMPLETED,
        CONNECTION_INVALID
    }
}
