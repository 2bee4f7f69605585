/*
 * Computes a 16-bit CRC over a byte array one byte at a time, without a lookup table. The result
 * comes back as bytes, and callers chain pieces by passing the previous result back in as seed.
 */
package com.dravelio.transfer;

import com.dravelio.util.ByteUtils;

public class Crc16 {
    public static final int INITIAL_VALUE = 65258;

    private Crc16() {
    }

    public static byte[] checksum(byte[] buffer, int seed) {
        // A null buffer ignores seed and returns INITIAL_VALUE, converted with int_to_bytes rather
        // than the 16-bit conversion used at the end.
        if (buffer == null) return ByteUtils.int_to_bytes(INITIAL_VALUE);
        int crc = seed;
        int len = buffer.length;
        int crcCopy;
        for (int index = 0; index < len; index++) {
            // Swaps the two low bytes and folds in the next input byte. The masks here drop any
            // bits above 16 that the previous round's shifts left behind.
            crc = (((crc & 0xFF) << 8) | ((crc & 0xFF00) >> 8)) ^ (buffer[index] & 0xFF);
            crc = crc ^ ((crc & 0xFF) >> 4);
            crcCopy = crc & 0xFF;
            crc = crc ^ (crcCopy << 12);
            crcCopy = crc & 0xFF;
            crc = crc ^ (crcCopy << 5);
        }
        return ByteUtils.shortToBytesBigEndian(crc);
    }
}
