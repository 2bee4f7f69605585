/*
 * Converts bytes to hex text in either case and back, and computes a file's MD5 as lowercase hex
 * to compare it with an expected value. There are two decoders: hexToBytes is lenient and accepts
 * only digits it can uppercase, while hexCharsToBytes is strict and throws on bad input. All MD5
 * work goes through one static MessageDigest that is created in the static initializer and shared
 * by every call.
 */
package com.dravelio.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexDigestUtils {

    /**
     * Lookup tables indexed by a nibble value from 0 to 15.
     */
    private final static char[] lowerHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private final static char[] upperHexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Null or empty input gives null. Uppercasing lets lowercase digits through, and length / 2
     * drops a trailing odd character: "1aF" becomes "1AF", so len is 1 and the result is {0x1A}.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first char fills the high nibble. For "7F", 7 << 4 | 15 gives 0x7F.
            result[i] = (byte) (hexCharValue(achar[pos]) << 4 | hexCharValue(achar[pos + 1]));
        }
        return result;
    }

    public static String toHexString(byte[] bytes, boolean lowercase) {
        return toHexString(bytes, lowercase ? lowerHexDigits : upperHexDigits);
    }

    public static String toLowerHexString(byte[] bytes) {
        return toHexString(bytes, true);
    }

    public static char[] toHexChars(byte[] bytes) {
        return toHexChars(bytes, true);
    }

    /**
     * Despite the parameter name, any 16-entry table works here, for example upperHexDigits.
     */
    public static String toHexString(byte[] buffer, char[] lowerHexDigits) {
        return new String(toHexChars(buffer, lowerHexDigits));
    }

    public static char[] toHexChars(byte[] buffer, char[] lowerHexDigits) {
        if (buffer == null) {
            return null;
        }
        int i = 0;
        final int length = buffer.length;
        // Each byte needs two chars, so the output length is length << 1.
        final char[] out = new char[length << 1];
        for (int j = 0; j < length; j++) {
            // The mask comes before the shift so that a negative byte's sign bits are dropped.
            // Byte 0xFF (-1) gives 0xF0, then 0xF0 >>> 4 is 15, which maps to 'f'.
            out[i++] = lowerHexDigits[(0xF0 & buffer[j]) >>> 4];
            out[i++] = lowerHexDigits[0x0F & buffer[j]];
        }
        return out;
    }


    /**
     * An odd length throws before any work is done. Both cases are accepted through
     * Character.digit. j moves two places for each output byte, so for {'0','a'} the result is 0
     * << 4 | 10 = 0x0A.
     */
    public static byte[] hexCharsToBytes(char[] data) {
        int len = data.length;
        if ((len & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        byte[] out = new byte[len >> 1];
        for (int i = 0, j = 0; j < len; i++) {
            int f = hexDigitValue(data[j], j) << 4;
            f |= hexDigitValue(data[++j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    public static int hexDigitValue(char hexDigit, int index) {
        final int value = Character.digit(hexDigit, 16);
        if (value == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + hexDigit + " at index " + index);
        }
        return value;
    }

    public static char[] toHexChars(byte[] bytes, boolean lowercase) {
        return toHexChars(bytes, lowercase ? lowerHexDigits : upperHexDigits);
    }

    /**
     * Only uppercase digits match. Any other char makes indexOf return -1, which becomes byte -1.
     */
    public static byte hexCharValue(final char hexChar) {
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    /**
     * 获取byteArray中的某一位转成的字符串
     *
     * @param byteArray byte数组
     * @param index     数组中的某一位（0表示第一位）
     * @return byte数组中的某一位转成的字符串
     */
    public static String byteToHex(byte[] byteArray, int index) {
        return toLowerHexString(new byte[]{byteArray[index]});
    }

    /**
     * The comparison ignores case. An empty md5, a null or missing file, or an IOException while
     * reading all give false.
     */
    public static boolean isMd5Match(String md5, File file) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        if (file == null || !file.exists()) {
            return false;
        }
        String fileMd5 = null;
        try {
            fileMd5 = fileMd5(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fileMd5 != null && TextUtils.equals(md5.toLowerCase(), fileMd5.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Reads the file in 1024-byte chunks until read returns 0 or -1. The stream is closed in
     * finally even when reading fails. The result is 32 lowercase hex chars.
     */
    public static String fileMd5(File file) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            // Clears any leftover state from the shared digest before this file's bytes are fed
            // in.
            messageDigest.reset();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return bytesToHex(messageDigest.digest());
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, 0, bytes.length);
    }

    private static String bytesToHex(byte[] bytes, int start, int len) {
        StringBuffer sb = new StringBuffer(len * 2);
        int end = start + len;
        for (int i = start; i < end; i++) {
            appendHex(bytes[i], sb);
        }
        return sb.toString();
    }

    private static void appendHex(byte b, StringBuffer sb) {
        // Uses the same lowercase table as toLowerHexString, so fileMd5 output matches hex
        // produced elsewhere in this class.
        char c0 = lowerHexDigits[(b & 0xf0) >> 4];
        char c1 = lowerHexDigits[(b & 0xf)];
        sb.append(c0);
        sb.append(c1);
    }

    /**
     * Set by the static block below. It stays null if MD5 is unavailable, because that exception
     * is only printed.
     */
    private static MessageDigest messageDigest = null;

    static {
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

}
