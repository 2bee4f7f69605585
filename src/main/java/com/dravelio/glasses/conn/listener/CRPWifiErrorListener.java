package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.type.CRPWifiType;

/**
 * @description Wi-Fi 错误监听: why opening the glasses' Wi-Fi for a type failed.
 */
public interface CRPWifiErrorListener {
    void onWifiError(CRPWifiType wifiType, int errorCode, String message);
}
