/*
 * Contract for a Wi-Fi link to the device: connect with credentials and a listener, tear the link
 * down, and re-check whether it is ready.
 */
package com.dravelio.wifi;

import android.content.Context;

public interface WifiConnection {
    void connectWifi(Context context, String ssid, String password, ConnectionListener listener);

    void disconnect(); // 断开 Wi-Fi 连接

    void checkConnected();
}
