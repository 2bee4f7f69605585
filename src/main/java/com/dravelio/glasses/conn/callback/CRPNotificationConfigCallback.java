/*
 * Receives a MsgNotifyConfig message through onNotificationConfig.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.protos.MsgNotifyConfig;

public interface CRPNotificationConfigCallback {
    void onNotificationConfig(MsgNotifyConfig msgNotifyConfig);
}
