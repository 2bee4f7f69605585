/*
 * Joins the phone to a Wi-Fi access point by SSID and passphrase. On Android 10 and later it
 * requests the network through a WifiNetworkSpecifier, and on older versions it adds a
 * WifiConfiguration through WifiManager. Failure goes straight to the listener's onFailed. Success
 * is reported only through checkConnected, which needs both the connected flag and a non-empty
 * base URL from WifiInfoProvider. So onConnected may come from the network callback, from the
 * delayed legacy check, or later when WifiInfoProvider.setBaseUrl calls checkConnected. disconnect
 * undoes whichever path was used.
 */
package com.dravelio.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.handler.MainThreadHandler;

public class WifiApConnection implements WifiConnection {

    private WifiManager wifiManager;
    /**
     * Network id returned by addNetwork on the legacy path; it only has meaning after
     * connectWifiLegacy has run.
     */
    private int netId;
    /**
     * Set true once the link is believed up: on onAvailable for the specifier path, or when enable
     * and reconnect both succeed on the legacy path.
     */
    private boolean connected = false;

    private ConnectionListener listener;

    private ConnectivityManager connectivityManager;
    /**
     * One callback instance is reused for every request, which is why connectWithSpecifier
     * unregisters it before registering it again.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Wi-Fi 连接成功
            BleLog.d("AP 连接成功");
            /*
             * 绑定进程到指定网络
             */
            boolean result = connectivityManager.bindProcessToNetwork(network);
            BleLog.d("bindProcessToNetwork success: " + result);
            // The process is bound first so that later traffic goes over the access point's
            // network before success can be reported.
            connected = true;
            // If the base URL is not known yet, this reports nothing, and the later setBaseUrl
            // call triggers the check again.
            checkConnected();
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            // Wi-Fi 连接失败
            BleLog.e("AP 连接失败，网络不可用");
            if (null != connectivityManager) {
                // The callback unregisters itself here, so a later connectWithSpecifier must
                // tolerate the IllegalArgumentException from unregistering it a second time.
                connectivityManager.unregisterNetworkCallback(this);
            }
            connected = false;
            if (null != listener) {
                listener.onFailed();
            }
        }
    };

    @Override
    public void disconnect() {
        // Cleared first so that a pending delayed checkConnected from the legacy path cannot
        // report success after teardown.
        connected = false;
        if (null != wifiManager) {
            wifiManager.disconnect();
            wifiManager.removeNetwork(netId);
            // After the added network is removed, reconnect lets the system go back to its other
            // saved networks.
            wifiManager.reconnect();
            // Nulling the manager makes repeat calls skip the legacy cleanup.
            wifiManager = null;
        }
        if (null != connectivityManager) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            // Passing null undoes the process binding made in onAvailable.
            connectivityManager.bindProcessToNetwork(null);
            connectivityManager = null;
        }
    }

    @Override
    public void connectWifi(Context context, String ssid, String password, ConnectionListener listener) {
        this.listener = listener;
        connected = false;
        BleLog.d("connectWifi: ssid: " + ssid);
        // Q is API level 29; at that level and above, the specifier path is used.
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            connectWithSpecifier(context, ssid, password);
        } else {
            connectWifiLegacy(context, ssid, password, listener);
        }
    }

    private void connectWifiLegacy(Context context, String ssid, String password, ConnectionListener listener) {
        Context appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

        // 没打开/未打开Wi-Fi
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true); // 强制系统打开Wi-Fi
        }

        WifiConfiguration wifiConfig = new WifiConfiguration();
        // WifiConfiguration expects the SSID and the passphrase wrapped in double quotes.
        wifiConfig.SSID = "\"" + ssid + "\"";
        wifiConfig.preSharedKey = "\"" + password + "\"";

        // Allowing both RSN and WPA with CCMP and TKIP lets the profile match either a WPA or a
        // WPA2 personal access point.
        wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

        netId = wifiManager.addNetwork(wifiConfig);
        // addNetwork returns -1 on failure.
        if (-1 != netId) {

            // Disconnecting from the current network first makes the switch to the new profile
            // happen.
            wifiManager.disconnect();

            boolean enableResult = wifiManager.enableNetwork(netId, true);
            boolean reconnectResult = wifiManager.reconnect();
            if (enableResult && reconnectResult) {
                BleLog.d("AP 连接成功");
                connected = true;
                // connected is set before the association is confirmed, so the check is delayed by
                // 3000 ms to give the link time to come up.
                MainThreadHandler.postDelayed(() -> {
                    checkConnected();
                }, 3000L);
            } else {
                BleLog.e("AP 连接失败，启用网络或重新连接失败");
                connected = false;
                listener.onFailed();
            }
        } else {
            // 添加网络配置失败
            BleLog.e("AP 连接失败，添加网络配置失败");
            listener.onFailed();
        }
    }

    /**
     * Sets no listener of its own; success and failure reach the listener stored by connectWifi.
     */
    public void connectWithSpecifier(Context context, String ssid, String password) {
        // A request left from an earlier call is dropped before a new one is made, so only one
        // callback registration is live.
        if (null != connectivityManager) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered, for example after onUnavailable.
            }
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                .setSsid(ssid)
                .setWpa2Passphrase(password)
                .build();
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(wifiNetworkSpecifier)
                .build();
        // The outcome arrives asynchronously on networkCallback, as onAvailable or onUnavailable.
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    @Override
    public void checkConnected() {
        // Without a listener, the result has nowhere to go, so the check stops here.
        if (null == listener) {
            BleLog.d("connectionListener is null!");
            return;
        }
        String baseUrl = WifiInfoProvider.getProvider().getBaseUrlValue();
        BleLog.i("baseUrl: " + baseUrl);
        BleLog.i("connected: " + connected);
        // Both conditions must hold. For example, with connected true but a null base URL, no
        // callback fires until setBaseUrl supplies one.
        if (!TextUtils.isEmpty(baseUrl) && connected) {
            listener.onConnected();
        }
    }
}
