/*
 * Receives the device identifier as a string through onDeviceId.
 */
package com.dravelio.glasses.conn.callback;

public interface CRPDeviceIdCallback {
    void onDeviceId(String deviceId);
}
