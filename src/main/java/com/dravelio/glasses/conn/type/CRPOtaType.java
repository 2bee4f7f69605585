/*
 * Two OTA types, coded as bytes 1 and 2.
 */
package com.dravelio.glasses.conn.type;

public enum CRPOtaType {
    GR_A((byte) 1),
    GR_B((byte) 2);
    
    private byte value;

    CRPOtaType(byte value) {
        this.value = value;
    }

    /**
     * Byte 0, and every byte other than 1 or 2, returns null.
     */
    public static CRPOtaType getInstance(byte value) {
        if (value == 1) {
            return GR_A;
        }
        if (value != 2) {
            return null;
        }
        return GR_B;
    }

    public byte getValue() {
        return this.value;
    }
}
