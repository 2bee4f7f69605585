/*
 * Has two outcomes: onLatestVersion with no data, or onNewVersion with a
 * CRPNewFirmwareVersionInfo.
 */
package com.dravelio.glasses.conn.callback;

import com.dravelio.glasses.conn.bean.CRPNewFirmwareVersionInfo;

public interface CRPNewFirmwareVersionCallback {
    void onLatestVersion();

    void onNewVersion(CRPNewFirmwareVersionInfo newInfo);
}
