/*
 * Picks the Wi-Fi transport for a connection. getTransport reads the radio state and Wi-Fi Direct
 * support from the current WifiSupport. It passes them, with the caller's force flag, to the
 * side-effect-free selectTransport and logs the inputs and the result. The static WifiSupport is
 * shared by every caller, and setSupport replaces it for all later getTransport and isRadioOn
 * calls.
 */
package com.dravelio.wifi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import com.dravelio.glasses.conn.type.CRPWifiTransport;
import com.dravelio.glasses.util.BleLog;
import com.dravelio.util.AppEnv;

/**
 * 根据 Wi-Fi 开关状态和设备是否支持 Wi-Fi Direct 选择连接方式。
 */
public final class WifiTransportChooser {
    public interface WifiSupport {
        boolean isWifiRadioEnabled();

        boolean hasWifiDirect();
    }

    /**
     * The default reads live platform state on each call. Both checks answer false when AppEnv has
     * no context, which makes getTransport choose AP.
     */
    private static WifiSupport support = new WifiSupport() {
        @Override
        public boolean isWifiRadioEnabled() {
            Context context = AppEnv.getContext();
            if (context == null) {
                return false;
            }
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager != null && manager.isWifiEnabled();
        }

        @Override
        public boolean hasWifiDirect() {
            Context context = AppEnv.getContext();
            if (context == null) {
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            return packageManager != null && packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT);
        }
    };

    private WifiTransportChooser() {
    }

    public static CRPWifiTransport getTransport(boolean forceWifiAp) {
        boolean wifiEnabled = support.isWifiRadioEnabled();
        boolean wifiDirect = support.hasWifiDirect();
        CRPWifiTransport type = selectTransport(forceWifiAp, wifiEnabled, wifiDirect);
        BleLog.d("saved wifi connect type = " + type.getValue()
                + ", radioOn: " + wifiEnabled
                + ", hasWifiDirect: " + wifiDirect
                + ", forceAp: " + forceWifiAp);
        return type;
    }

    public static boolean isRadioOn() {
        return support.isWifiRadioEnabled();
    }

    public static WifiSupport getSupport() {
        return support;
    }

    /**
     * P2P is chosen only when not forced, the radio is on and Wi-Fi Direct is present. For
     * example, (false, true, true) gives P2P, while (false, true, false) and (false, false, true)
     * give AP.
     */
    public static CRPWifiTransport selectTransport(boolean forceWifiAp, boolean wifiRadioEnabled, boolean wifiDirectSupported) {
        if (forceWifiAp) {
            return CRPWifiTransport.AP;
        }
        if (!wifiRadioEnabled) {
            return CRPWifiTransport.AP;
        }
        return wifiDirectSupported ? CRPWifiTransport.P2P : CRPWifiTransport.AP;
    }

    /**
     * The field is static, so the replacement applies process-wide to every later call.
     */
    public static void setSupport(WifiSupport support) {
        WifiTransportChooser.support = support;
    }
}
