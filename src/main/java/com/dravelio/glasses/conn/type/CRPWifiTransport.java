/*
 * Wi-Fi transport kind as an int code 0, 1 or 2.
 */
package com.dravelio.glasses.conn.type;

public enum CRPWifiTransport {
    UNRESOLVED(0),
    P2P(1),
    AP(2);
    
    private final int value;

    CRPWifiTransport(int value) {
        this.value = value;
    }

    /**
     * Any code without a constant, such as 5, returns UNRESOLVED, the same result as 0, so callers
     * cannot tell the two apart.
     */
    public static CRPWifiTransport getInstance(int value) {
        for (CRPWifiTransport transport : values()) {
            if (transport.value == value) {
                return transport;
            }
        }
        return UNRESOLVED;
    }

    public int getValue() {
        return this.value;
    }
}
