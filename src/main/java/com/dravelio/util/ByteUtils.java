/*
 * Static helpers that pack ints and longs into byte arrays and read them back in little- or
 * big-endian order. They also turn bytes into hex text, parse binary and MAC strings, and join or
 * search byte arrays. bytesToFloat builds on bytesToIntLittleEndian and binaryStringToInt on
 * hexCharToByte; the other methods stand alone. The fixed-width readers do not check the array
 * length, so a shorter array throws ArrayIndexOutOfBoundsException.
 */
package com.dravelio.util;

import android.text.TextUtils;

import java.nio.charset.Charset;

import checks.ArgumentChecks;

public class ByteUtils {

    /**
     * Result is byte1 followed by byte2, e.g. {1,2} and {3} give {1,2,3}; a null argument throws
     * NullPointerException.
     */
    public static byte[] concatBytes(byte[] byte1, byte[] byte2) {
        byte[] bytes = new byte[byte1.length + byte2.length];
        System.arraycopy(byte1, 0, bytes, 0, byte1.length);
        System.arraycopy(byte2, 0, bytes, byte1.length, byte2.length);
        return bytes;
    }

    public static byte[] encodeStringBytes(String name, int length, Charset charset) {
        // A null or empty name gives null, not an empty array.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Shorten the string until its encoded form fits into the given byte length.
        while (name.getBytes(charset).length > length) {
            name = ArgumentChecks.shorten(1, 0, name);
        }
        return name.getBytes(charset);
    }

    public static float bytesToFloat(byte[] bytes) {
        // Reinterprets the four little-endian bytes as IEEE 754 float bits, e.g. 00 00 80 3f gives
        // 1.0f.
        return Float.intBitsToFloat(bytesToIntLittleEndian(bytes));
    }

    /**
     * Keeps only the low 16 bits, least significant first: 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] int_to_bytes(int i) {
        byte[] b = new byte[2];
        b[1] = (byte) ((i >> 8) & 0xFF);
        b[0] = (byte) (i & 0xFF);
        return b;
    }

    public static int byte_to_int(byte d) {
        // Masking maps a signed byte into 0..255, e.g. (byte) 0xF0, which is -16, gives 240.
        return d & 0xFF;
    }

    /**
     * Little-endian: b[0] holds the least significant byte and b[7] the most significant.
     */
    public static byte[] longToBytes8(long d) {
        byte[] b = new byte[8];
        b[7] = (byte) (d >> 56 & 0xFF);
        b[6] = (byte) (d >> 48 & 0xFF);
        b[5] = (byte) (d >> 40 & 0xFF);
        b[4] = (byte) (d >> 32 & 0xFF);
        b[3] = (byte) (d >> 24 & 0xFF);
        b[2] = (byte) (d >> 16 & 0xFF);
        b[1] = (byte) (d >> 8 & 0xFF);
        b[0] = (byte) (d & 0xFF);
        return b;
    }

    /**
     * Only the low 32 bits are kept; higher bits of the long are dropped.
     */
    public static byte[] longToLittleEndianBytes4(long d) {
        byte[] b = new byte[4];
        b[3] = (byte) (d >> 24 & 0xFF);
        b[2] = (byte) (d >> 16 & 0xFF);
        b[1] = (byte) (d >> 8 & 0xFF);
        b[0] = (byte) (d & 0xFF);
        return b;
    }

    /**
     * Big-endian order of the low 32 bits: 0x01020304 gives {1,2,3,4}.
     */
    public static byte[] longToBigEndianBytes4(long d) {
        byte[] b = new byte[4];
        b[0] = (byte) (d >> 24 & 0xFF);
        b[1] = (byte) (d >> 16 & 0xFF);
        b[2] = (byte) (d >> 8 & 0xFF);
        b[3] = (byte) (d & 0xFF);
        return b;
    }

    // Reads a 24-bit big-endian value from the first three bytes.
    public static int bytesToInt3(byte[] src) {
        // Shifting src[0] left by 24 and then unsigned right by 8 puts it at bits 16..23 with zero
        // fill, so a negative byte cannot sign-extend: ff 00 01 gives 0xFF0001 = 16711681.
        return (src[0] << 24) >>> 8 | (src[1] & 0xFF) << 8 | (src[2] & 0xFF);
    }

    public static int bytesToUnsignedIntLittleEndian(byte[] src) {
        // The result is a Java int, so a top byte of 0x80 or more still yields a negative value;
        // for every input this equals bytesToIntLittleEndian.
        int value = (src[0] & 0xFF) | ((src[1] & 0xFF) << 8) | ((src[2] & 0xFF) << 16) | ((src[3] & 0xFF) << 24);
        return value;
    }

    public static int bytesToIntLittleEndian(byte[] src) {
        // The top byte needs no mask because shifting by 24 pushes its sign-extension bits out;
        // the lower bytes are masked so their sign bits cannot overwrite the higher ones.
        int value = src[3] << 24;
        value |= (src[2] & 0xFF) << 16;
        value |= (src[1] & 0xFF) << 8;
        value |= src[0] & 0xFF;
        return value;
    }

    public static int bytesToIntBigEndian(byte[] src) {
        // For example 00 00 01 00 gives 256.
        return ((src[0] & 0xFF) << 24)
                | ((src[1] & 0xFF) << 16)
                | ((src[2] & 0xFF) << 8)
                | (src[3] & 0xFF);
    }

    private static final String HEX_CHARS = "0123456789abcdef";

    /**
     * Lowercase two-digit hex with a space after each byte, the last included: {0x0A, 0xFF} gives
     * "0a ff ". A null array gives the text "null".
     */
    public static String bytesToSpacedHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex).append(" ");
        }
        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * True as soon as any byte differs from 0xFF; an empty array gives false.
     */
    private static boolean checkIsNotFF(byte[] bytes) {
        for (byte b : bytes) {
            if (b != (byte) 0xFF) {
                return true;
            }
        }
        return false;
    }

    // Reads a 24-bit little-endian value; 0 when every byte is 0xFF.
    public static int bytesToIntSkipFf(byte[] src) {
        if (!checkIsNotFF(src)) {
            return 0;
        }
        // The all-0xFF check covers the whole array, not just the three bytes read. For 01 02 03
        // the result is 0x01 | 0x0200 | 0x030000 = 197121.
        return src[0] & 0xFF
                | (src[1] << 8) & 0xFF00
                | (src[2] << 24) >>> 8;
    }

    /**
     * Big-endian low 16 bits: 0x1234 gives {0x12, 0x34}.
     */
    public static byte[] shortToBytesBigEndian(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((value >> 8) & 0xFF);
        bytes[1] = (byte) (value & 0xFF);
        return bytes;
    }

    public static String bytesToHexDigits(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Java's remainder keeps the sign, so only bytes 0..127 map to a digit; 0x3A gives
            // 'a', while a negative byte gives a negative index and charAt throws.
            int digit = bytes[i] % 16;
            sb.append(HEX_CHARS.charAt(digit));
        }
        return sb.toString();
    }

    /**
     * Each character counts as a 1 bit when hexCharToByte gives a positive value, weighted by its
     * place from the right: "101" gives 4 + 1 = 5. '0' and characters outside HEX_CHARS add
     * nothing.
     */
    public static int binaryStringToInt(String binary) {
        int result = 0;
        int length = binary.length();
        for (int i = 0; i < length; i++) {
            byte b = hexCharToByte(binary.charAt(i));
            if (b > 0) {
                result += Math.pow(2, length - i - 1);
            }
        }
        return result;
    }

    public static byte hexCharToByte(char hexChar) {
        // Gives -1 for anything outside lowercase 0-9a-f, so uppercase 'A' gives -1.
        return (byte) HEX_CHARS.indexOf(hexChar);
    }

    public static int twoBytesToInt(byte low, byte high) {
        // The first argument becomes the more significant byte: (0x01, 0x02) gives 0x0102 = 258.
        return ((low & 0xFF) << 8) + (high & 0xFF);
    }

    public static int twoBytesToShort(byte low, byte high) {
        // The first argument is not masked, so it sign-extends: (0xFF, 0x00) gives -256.
        return low << 8 | high & 0xFF;
    }

    public static byte[] macToBytes(String mac) {
        byte[] bytes = new byte[6];
        // Each colon-separated part is parsed as base 16. More than six parts throw
        // ArrayIndexOutOfBoundsException, and fewer leave the trailing bytes at zero.
        String[] macSplit = mac.split(":");
        for (int i = 0; i < macSplit.length; i++) {
            int value = Integer.parseInt(macSplit[i], 16);
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    /**
     * Returns the first index where sub occurs, or -1: data {1,2,3,2,3} and sub {2,3} give 1.
     */
    public static int indexOfSequence(byte[] data, byte[] sub) {
        if (data == null || sub == null || data.length == 0 || sub.length == 0) {
            return -1;
        }
        for (int i = 0; i < data.length; i++) {
            if (data[i] == sub[0]) {
                // Skips a start position too close to the end, so the inner loop never reads past
                // data.
                if ((sub.length + i) <= data.length) {
                    int j = 1;
                    for (; j < sub.length; j++) {
                        if (data[i + j] != sub[j]) {
                            break;
                        }
                    }
                    if (j == sub.length) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
}
