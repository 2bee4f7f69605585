/*
 * Receives a VersionInfo message through its single method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.VersionInfo;

public interface CRPDeviceVersionCallback {
    void onDeviceVersion(VersionInfo info);
}
