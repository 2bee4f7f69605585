/*
 * Finds a device address embedded in BLE advertising data and compares it with a wanted address.
 * parseAdvertising walks the length-type-data structures of a scan record, and parseSection checks
 * a manufacturer payload for a fixed header, a signature and a zero byte before reading six
 * address bytes. matchesAddress compares the target with that address in both byte orders, and
 * normalizeAddress gives the uppercase colon form all these comparisons use.
 */
package com.dravelio.ble2;

import java.util.Locale;

class OtaAdvertMatcher {
    private static final int adTypeManufacturer = 0xFF;
    /**
     * 2 header bytes, 5 signature bytes, 1 zero byte and 6 address bytes add up to 14, the size
     * the fixed offsets below need.
     */
    private static final int minPayloadLength = 14;
    private static final int headerVersion = 2;

    private static final byte headerLengthByte = 5;
    private static final byte headerMarkerByte = (byte) 0xD6;

    /**
     * Offsets count from the first byte after the type byte: header at 0-1, signature at 2-6, zero
     * byte at 7, address at 8-13.
     */
    private static final int signatureOffset = 7;

    private static final int addressOffset = 8;
    private static final int addressLength = 6;

    private static final byte zeroByte = 0;

    private static final byte[] signatureForward = new byte[]{
            'A',
            'T',
            'O',
            'L',
            'J'
    };

    private static final byte[] signatureReversed = new byte[]{
            'J',
            'L',
            'O',
            'T',
            'A'
    };

    private OtaAdvertMatcher() {
    }

    public static AddressPair parseAdvertising(byte[] advertising) {
        int index = 0;
        while (index < advertising.length) {
            // Each structure is a length byte, then a type byte and length-1 data bytes; masking
            // reads the length as 0-255.
            int length = advertising[index] & 0xFF;
            // A zero length ends the record, as in zero-padded scan records.
            if (length == zeroByte) {
                break;
            }

            int sectionStart = index + 1;
            // A structure that runs past the array ends parsing instead of reading out of bounds.
            if (sectionStart + length > advertising.length || length < 1) {
                break;
            }

            int type = advertising[sectionStart] & 0xFF;
            if (type == adTypeManufacturer) {
                // The first manufacturer section that parses wins; later ones are not checked.
                AddressPair match = parseSection(advertising, sectionStart + 1, length - 1);
                if (match != null) {
                    return match;
                }
            }

            // Example: for 02 01 06 0F FF ..., the first structure spans 3 bytes, so index moves
            // from 0 to 3, where a manufacturer structure of length 15 with a 14-byte payload
            // starts.
            index = sectionStart + length;
        }
        return null;
    }

    // Manufacturer data: 05 D6, a 5-byte JieLi signature, a zero byte, then the 6-byte address
    private static AddressPair parseSection(byte[] section, int offset, int length) {
        // Short payloads are rejected before any indexed read, so the fixed offsets stay inside
        // the section.
        if (length < minPayloadLength) {
            return null;
        }

        if (section[offset] != headerLengthByte || section[offset + 1] != headerMarkerByte) {
            return null;
        }

        // The signature is accepted in either character order.
        if (!hasSignature(section, offset + 2)) {
            return null;
        }

        if (section[offset + signatureOffset] != zeroByte) {
            return null;
        }

        byte[] address = new byte[addressLength];
        System.arraycopy(section, offset + addressOffset, address, 0, address.length);
        // Both byte orders are kept because either may match the target; bytes 11 22 33 44 55 66
        // give 11:22:33:44:55:66 and 66:55:44:33:22:11.
        return new AddressPair(
                formatAddress(address, false),
                formatAddress(address, true)
        );
    }

    public static boolean matchesAddress(byte[] payload, String address) {
        if (payload == null || isEmpty(address)) {
            return false;
        }
        // Normalizing makes case and surrounding spaces irrelevant; a malformed target matches
        // nothing.
        String target = normalizeAddress(address);
        if (target == null) {
            return false;
        }

        AddressPair addressPair = parseAdvertising(payload);
        if (addressPair == null) {
            return false;
        }
        return target.equals(addressPair.addressForward)
                || target.equals(addressPair.addressReversed);
    }

    /**
     * Returns null unless the trimmed, uppercased text is exactly six hex pairs joined by colons;
     * " aa:bb:cc:dd:ee:ff" becomes "AA:BB:CC:DD:EE:FF".
     */
    public static String normalizeAddress(String address) {
        if (isEmpty(address)) {
            return null;
        }
        String normalized = address.trim().toUpperCase(Locale.US);
        if (normalized.length() != 17) {
            return null;
        }
        for (int i = 0; i < normalized.length(); i++) {
            char c = normalized.charAt(i);
            // Positions 2, 5, 8, 11 and 14 must hold colons, since each field is two hex digits
            // plus a separator.
            if ((i % 3) == 2) {
                if (c != ':') {
                    return null;
                }
                continue;
            }
            if (!isHexDigit(c)) {
                return null;
            }
        }
        return normalized;
    }

    private static boolean isHexDigit(char c) {
        // Only uppercase letters are accepted, which suffices because callers uppercase first.
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F');
    }

    private static boolean hasSignature(byte[] section, int offset) {
        return matchesAt(section, offset, signatureForward)
                || matchesAt(section, offset, signatureReversed);
    }

    /**
     * The caller must keep offset plus the expected length inside the array; parseSection's length
     * check does so.
     */
    private static boolean matchesAt(byte[] section, int offset, byte[] expected) {
        for (int i = 0; i < expected.length; i++) {
            if (section[offset + i] != expected[i]) {
                return false;
            }
        }
        return true;
    }

    private static String formatAddress(byte[] address, boolean reverse) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < address.length; i++) {
            int index = reverse ? (address.length - 1 - i) : i;
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format(Locale.US, "%02X", address[index] & 0xFF));
        }
        return builder.toString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static class AddressPair {
        final String addressForward;
        final String addressReversed;

        public AddressPair(String addressForward, String addressReversed) {
            this.addressForward = addressForward;
            this.addressReversed = addressReversed;
        }
    }
}
