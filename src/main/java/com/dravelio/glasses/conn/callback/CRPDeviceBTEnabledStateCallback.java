/*
 * Receives whether the device's Bluetooth is enabled, as a boolean.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPDeviceBTEnabledStateCallback {
    void onDeviceBTEnabledState(boolean enabled);
}
