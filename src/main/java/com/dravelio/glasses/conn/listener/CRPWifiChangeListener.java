package com.dravelio.glasses.conn.listener;

import com.dravelio.glasses.conn.type.CRPWifiType;

/**
 * @description Wi-Fi 状态监听: the glasses' Wi-Fi opened for a type (errorCode 0) or failed to (the
 * error code), the phone's link to it up or down, and a new live URL.
 */
public interface CRPWifiChangeListener {
    void onWifiStateChange(CRPWifiType wifiType, int errorCode);

    void onWifiConnectionStateChanged(boolean isConnected);

    void onLiveUrlChanged(String liveUrl);
}
