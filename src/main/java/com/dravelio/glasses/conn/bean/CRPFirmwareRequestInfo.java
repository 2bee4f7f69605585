/*
 * Immutable triple of a device MAC and two firmware version strings, with a check that all three
 * are present.
 */
package com.dravelio.glasses.conn.bean;

import android.text.TextUtils;

/**
 * @description 固件请求信息
 */
public class CRPFirmwareRequestInfo {

    private final String mac;
    private final String fw1_ver;
    private final String fw2_ver;

    public CRPFirmwareRequestInfo(String mac, String fw1_ver, String fw2_ver) {
        this.mac = mac;
        this.fw1_ver = fw1_ver;
        this.fw2_ver = fw2_ver;
    }

    public String getFw1_ver() {
        return fw1_ver;
    }

    public String getFw2_ver() {
        return fw2_ver;
    }

    public String getMac() {
        return mac;
    }

    /**
     * True when any of the three strings is null or zero-length, since TextUtils.isEmpty covers
     * both. A request with just one version missing still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(mac) || TextUtils.isEmpty(fw1_ver) || TextUtils.isEmpty(fw2_ver);
    }
}
