// Stand-in for the pridalia SDK's byte helpers (the SDK is not served): unsigned bytes read as numbers.
package com.pridalia.ble.base.communication.utils;

public final class ByteUtil {
    private ByteUtil() {
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Big-endian: the first byte is the highest. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | byteToInt(b);
        }
        return value;
    }
}
