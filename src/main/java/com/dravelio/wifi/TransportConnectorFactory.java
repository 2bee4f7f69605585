/*
 * Implements WifiConnectionManager.ConnectionFactory by passing the transport straight to
 * WifiConnectionManager.newConnection.
 */
package com.dravelio.wifi;

import com.dravelio.glasses.conn.type.CRPWifiTransport;

public final class TransportConnectorFactory implements WifiConnectionManager.ConnectionFactory {
    @Override
    public final WifiConnection create(CRPWifiTransport transport) {
        return WifiConnectionManager.newConnection(transport);
    }
}
