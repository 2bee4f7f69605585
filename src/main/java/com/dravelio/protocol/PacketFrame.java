/*
 * Builds the byte frames that the other packet classes send: a six-byte header followed by an
 * optional payload. The two-argument overload passes null for the payload.
 */
package com.dravelio.protocol;

import com.dravelio.gatt.GattManager;
import com.dravelio.util.ByteUtils;

public class PacketFrame {

    private PacketFrame() {
    }

    // Frame layout: "MY", 2-byte payload length, module, command, payload.
    public static byte[] buildPacket(int module, int command, byte[] data) {
        int dataLength = 0;
        if (!ByteUtils.isEmptyBytes(data)) {
            dataLength = data.length;
        }
        // Example: a 3-byte payload gives a 9-byte array whose bytes 2–3 encode 3. A null or empty
        // payload gives only the 6-byte header.
        byte[] command0 = new byte[6 + dataLength];
        command0[0] = 'M';
        command0[1] = 'Y';
        byte[] bytes = ByteUtils.int_to_bytes(dataLength);
        command0[2] = bytes[0];
        command0[3] = bytes[1];
        // The casts keep only the low 8 bits, so a module of -1 is written as 0xFF.
        command0[4] = (byte) module;
        command0[5] = (byte) command;

        if (dataLength > 0) {
            System.arraycopy(data, 0, command0, 6, data.length);
        }
        return command0;
    }

    public static byte[] buildPacket(int module, int command) {
        return buildPacket(module, command, null);
    }

    public static int getSequenceNumber() {
        return GattManager.getInstance().getMtu();
    }

}
