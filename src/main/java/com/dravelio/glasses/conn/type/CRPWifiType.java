package com.dravelio.glasses.conn.type;

/**
 * What the glasses' Wi-Fi is opened for: FILE for media and file transfer, LIVE for live
 * streaming.
 */
public enum CRPWifiType {
    FILE,
    LIVE
}
