/*
 * Device OTA state coded as byte 0, 1 or 2, with getInstance decoding it.
 */
package com.dravelio.glasses.conn.type;

public enum CRPOtaState {
    NORMAL((byte) 0),
    OTA((byte) 1),
    NULL((byte) 2);
    
    private byte value;

    CRPOtaState(byte value) {
        this.value = value;
    }

    /**
     * The NULL constant is byte 2; any byte other than 0, 1 or 2 returns Java null instead, so
     * callers must check.
     */
    public static CRPOtaState getInstance(byte value) {
        if (value == 0) {
            return NORMAL;
        }
        if (value == 1) {
            return OTA;
        }
        if (value != 2) {
            return null;
        }
        return NULL;
    }

    public byte getValue() {
        return this.value;
    }
}
