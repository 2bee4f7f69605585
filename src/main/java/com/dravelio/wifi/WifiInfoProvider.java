/*
 * Lazily created singleton that holds the Wi-Fi credentials sent to the device and the device's
 * base URL. On construction it makes a default SSID of "glasses_" plus four digits and a password
 * of "myg" plus 12 random letters or digits. buildWifiCtrl validates the credentials, records them
 * as current and packs them into a WifiCtrl message. The message mode comes from the committed or
 * resolved transport and the sync flag in WifiConnectionManager. setBaseUrl stores the device
 * address, asks the current connection to re-check readiness and forwards the address to
 * WifiEnabler; the URL getters append paths to it.
 */
package com.dravelio.wifi;

import android.text.TextUtils;

import com.dravelio.glasses.conn.protos.WifiCtrl;
import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.glasses.util.BleLog;

import java.security.SecureRandom;

public class WifiInfoProvider {

    private static final String DEFAULT_SSID_PREFIX = "glasses";
    private static final String DEFAULT_PASSWORD_PREFIX = "myg";
    private static final String PASSWORD_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final int PASSWORD_RANDOM_LENGTH = 12;
    private static final int CHANNEL = 9;
    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which is on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final WifiInfoProvider INSTANCE = new WifiInfoProvider();

        private InstanceHolder() {}

        public static WifiInfoProvider getInstance() {
            return INSTANCE;
        }
    }

    private final String ssid;
    private final String password;

    private String currentSsid;
    private String currentPassword;

    private WifiInfoProvider() {
        SecureRandom secureRandom = new SecureRandom();
        // nextInt(10000) yields 0 to 9999, and values under 1000 are raised by 1000, so the suffix
        // always has four digits; for example, 42 becomes 1042.
        int random = Math.abs(secureRandom.nextInt(10000));
        if (random < 1000) {
            random += 1_000;
        }
        this.ssid = DEFAULT_SSID_PREFIX + "_" + random;
        this.password = DEFAULT_PASSWORD_PREFIX + randomPasswordSuffix(secureRandom);
        currentSsid = ssid;
        currentPassword = password;
        BleLog.d("WifiInfoProvider: " + currentSsid);
    }

    private static String randomPasswordSuffix(SecureRandom secureRandom) {
        StringBuilder builder = new StringBuilder(PASSWORD_RANDOM_LENGTH);
        // Each of the 12 characters is drawn uniformly from the 62 letters and digits, giving a
        // 15-character password with the prefix.
        for (int i = 0; i < PASSWORD_RANDOM_LENGTH; i++) {
            builder.append(PASSWORD_CHARS.charAt(secureRandom.nextInt(PASSWORD_CHARS.length())));
        }
        return builder.toString();
    }

    private String baseUrl;

    /**
     * Uses the credentials made at construction, not the current ones last passed to
     * buildWifiCtrl.
     */
    public WifiCtrl buildDefaultWifiCtrl() {
        return buildWifiCtrl(ssid, password);
    }

    public WifiCtrl buildWifiCtrl(String ssid, String password) {
        if (TextUtils.isEmpty(ssid)) {
            // Throws IllegalArgumentException with this message, so the return statement after it
            // is never reached.
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("ssid must not be empty");
            return null;
        }

        if (TextUtils.isEmpty(password)) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("password must not be empty");
            return null;
        }

        // A committed transport is used unless it is null or UNRESOLVED; in that case the
        // chooser's current preference decides.
        CRPWifiTransport committed = WifiConnectionManager.getCommittedTransport();
        CRPWifiTransport transport = (committed != null && committed != CRPWifiTransport.UNRESOLVED)
                ? committed
                : WifiConnectionManager.resolveTransport();
        WifiCtrl.WifiMode wifiMode;
        // P2P gives StartP2PGo when sync is enabled and StartP2PGc otherwise; every other
        // transport gives StartAp, and forceAp only changes the log line.
        if (transport == CRPWifiTransport.P2P) {
            if (WifiConnectionManager.isSyncEnabled()) {
                wifiMode = WifiCtrl.WifiMode.StartP2PGo;
            } else {
                wifiMode = WifiCtrl.WifiMode.StartP2PGc;
            }
            BleLog.d("use wifi p2p mode: " + wifiMode);
        } else {
            wifiMode = WifiCtrl.WifiMode.StartAp;
            if (WifiConnectionManager.isForceAp()) {
                BleLog.d("use wifi forced ap mode");
            } else {
                BleLog.d("use wifi ap mode");
            }
        }

        // The current credentials change only after both checks pass, so a rejected call leaves
        // the previous values in place.
        currentSsid = ssid;
        currentPassword = password;
        return WifiCtrl.newBuilder()
                .setMode(wifiMode)
                .setSsid(currentSsid)
                .setPassword(currentPassword)
                .setChannel(CHANNEL)
                .build();
    }

    public String buildUrl(String path) {
        String baseUrlValue = getBaseUrlValue();
        // The base URL already ends in a slash, so the path should not start with one.
        return baseUrlValue + path;
    }

    public void setBaseUrl(String baseUrl) {
        BleLog.i("baseUrl: " + baseUrl);
        // baseUrl must not be null here. A value without a trailing slash gets one, so the log and
        // media paths can be appended directly.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        this.baseUrl = baseUrl;
        // currentConnection may create a connection if none is held; its checkConnected can then
        // fire onConnected now that a URL exists.
        WifiConnectionManager.currentConnection().checkConnected();
        WifiEnabler.getInstance().setBaseUrl(baseUrl);
    }


    /**
     * 获取日志列表文件的url地址
     * url地址： 本地局域网地址 + /log/log.list
     * http://192.168.212.153/log/log.list
     *
     * @return url
     */
    public String getLogListUrl() {
        return baseUrl + "log/" + "log.list";
    }

    /**
     * 获取文件的url地址
     *
     * @param fileName 本地文件名称
     * @return url
     */
    public String getLogUrl(String fileName) {
        return baseUrl + "log/" + fileName;
    }

    /**
     * 获取媒体配置文件的url地址
     *
     * @return url
     */
    public String getBaseUrl() {
        // Returns the media config URL, or null while no base URL is set.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }

        return baseUrl + "media.config";
    }

    public static WifiInfoProvider getProvider() {
        return InstanceHolder.getInstance();
    }

    public String getCurrentSsid() {
        return currentSsid;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getBaseUrlValue() {
        return baseUrl;
    }

    public void clearBaseUrl() {
        // After clearing, checkConnected reports nothing until setBaseUrl is called again.
        baseUrl = null;
    }
}
