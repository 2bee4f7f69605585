/*
 * Prepares a CRPBleConnection from a given ConnectionBridge and offers an argument-less
 * disconnect.
 */
package com.dravelio.glasses.conn;

import com.dravelio.ble.ConnectionBridge;

public interface CRPBleConnector {
    void disconnect();

    CRPBleConnection prepareConnection(ConnectionBridge bleConnection);
}
