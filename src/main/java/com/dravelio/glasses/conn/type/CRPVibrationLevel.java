/*
 * Four vibration levels, coded as bytes 0 to 3.
 */
package com.dravelio.glasses.conn.type;

public enum CRPVibrationLevel {
    OFF((byte) 0),
    WEAK((byte) 1),
    MEDIUM((byte) 2),
    STRONG((byte) 3);
    
    private byte value;

    CRPVibrationLevel(byte value) {
        this.value = value;
    }

    /**
     * Linear search over values(). An unmatched byte does not give null: it falls back to OFF, so
     * 7 decodes the same as 0.
     */
    public static CRPVibrationLevel getInstance(byte value) {
        for (CRPVibrationLevel level : values()) {
            if (level.getValue() == value) {
                return level;
            }
        }
        return OFF;
    }

    public byte getValue() {
        return this.value;
    }
}
