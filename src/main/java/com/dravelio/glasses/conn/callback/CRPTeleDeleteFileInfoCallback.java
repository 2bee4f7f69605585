/*
 * Receives a TeleDeleteFileInfo message through its single method.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.TeleDeleteFileInfo;

public interface CRPTeleDeleteFileInfoCallback {
    void onTeleDeleteFileInfoState(TeleDeleteFileInfo teleDeleteFileInfo);
}
