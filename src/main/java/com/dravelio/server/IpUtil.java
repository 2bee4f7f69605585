/*
 * Finds this device's IPv4 address on the same subnet as the Wi-Fi peer whose base URL
 * WifiInfoProvider reports. resolveLocalIp first gathers candidates from the Wi-Fi networks
 * ConnectivityManager knows, then from every network interface. It returns the first candidate
 * whose first three octets appear in that base URL. A missing ConnectivityManager, an empty
 * candidate list, an empty base URL or any exception (which is logged) all yield null.
 */
package com.dravelio.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Log;

import com.dravelio.glasses.util.BleLog;
import com.dravelio.wifi.WifiInfoProvider;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class IpUtil {
    private static String resolveLocalIp(Context context) {
        try {
            List<String> ipAddressList = new ArrayList<>();
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }

            Network[] allNetworks = connectivityManager.getAllNetworks();
            BleLog.d("allNetworks count: " + allNetworks.length);
            // Only networks with Wi-Fi transport contribute here, and only their non-loopback IPv4
            // link addresses; because they are added first, they win the prefix match below.
            for (Network network : allNetworks) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities == null) {
                    continue;
                }
                boolean isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                BleLog.d("isWifi: " + isWifi);
                if (!isWifi) {
                    continue;
                }
                android.net.LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (linkProperties == null) {
                    continue;
                }
                List<android.net.LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
                for (android.net.LinkAddress linkAddress : linkAddresses) {
                    java.net.InetAddress address = linkAddress.getAddress();
                    if (address instanceof java.net.Inet4Address && !address.isLoopbackAddress()) {
                        String host = address.getHostAddress();
                        BleLog.d("connectivityManager host: " + host);
                        ipAddressList.add(host);
                    }
                }
            }

            Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces();
            // This second pass adds IPv4 addresses from all interfaces, loopback included, so the
            // list can repeat Wi-Fi addresses; repeats are harmless because the first match
            // returns.
            for (NetworkInterface networkInterface : Collections.list(networkInterfaceList)) {
                BleLog.d("networkInterface name: " + networkInterface.getName());
                Enumeration<InetAddress> inetAddressList = networkInterface.getInetAddresses();
                for (InetAddress inetAddress : Collections.list(inetAddressList)) {

                    if (inetAddress instanceof Inet4Address) {
                        String host = inetAddress.getHostAddress();
                        BleLog.d("networkInterface host: " + host);
                        ipAddressList.add(host);
                    }
                }
            }

            String wifiProviderBaseUrl = WifiInfoProvider.getProvider().getBaseUrl();
            if (ipAddressList.isEmpty() || TextUtils.isEmpty(wifiProviderBaseUrl)) {
                return null;
            }
            for (String ipAddress : ipAddressList) {
                if (wifiProviderBaseUrl.contains(ipAddress.substring(0, ipAddress.lastIndexOf('.') + 1))) {
                    return ipAddress;
                }
            }
        } catch (Exception e){
            Log.e("IpUtil", "getIpFromConnectivityManager failed", e);
        }

        return null;
    }

    /**
     * Returns null when no candidate shares the base URL's prefix.
     */
    public static String getLocalIp(Context context) {
        return resolveLocalIp(context);
    }
}
