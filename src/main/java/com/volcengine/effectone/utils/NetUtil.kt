/*
 * Reports the device's current network type and a local IP address for it. `getIPAddress` first
 * classifies the active network through `getCurrentNetworkType`, then reads the address from the
 * property that matches that type. A network that is not validated counts as no network, so the IP
 * is an empty string. `isNetworkAvailable` is a separate check based on `activeNetworkInfo` and
 * does not require validation.
 */
package com.volcengine.effectone.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import com.volcengine.effectone.base.EONetType
import com.volcengine.effectone.singleton.AppSingleton
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

object NetUtil {
    /**
     * Returns TYPE_NONE when the connectivity service, the active network or its capabilities are
     * missing. TYPE_NONE is also returned when the network is not validated, or when its transport
     * is neither cellular nor Wi-Fi. Cellular is checked first, so a network reporting both
     * transports counts as mobile.
     */
    private fun getCurrentNetworkType(): EONetType {
        val connectivityManager = AppSingleton.instance.getSystemService(ConnectivityManager::class.java)
            ?: return EONetType.TYPE_NONE
        val network = connectivityManager.activeNetwork ?: return EONetType.TYPE_NONE
        val capability = connectivityManager.getNetworkCapabilities(network) ?: return EONetType.TYPE_NONE
        return when {
            capability.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> when {
                capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> EONetType.TYPE_MOBILE
                capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> EONetType.TYPE_WIFI
                else -> EONetType.TYPE_NONE
            }
            else -> EONetType.TYPE_NONE
        }
    }

    /**
     * Scans every interface, not just the cellular one, and returns the first address that is
     * neither loopback nor link-local. That address may be IPv4 or IPv6 depending on enumeration
     * order. Returns an empty string when nothing qualifies.
     */
    private val mobileIp: String
        get() {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces() ?: return ""
            for (networkInterface in Collections.list(networkInterfaces)) {
                for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress && !inetAddress.isLinkLocalAddress) {
                        return inetAddress.hostAddress ?: ""
                    }
                }
            }
            return ""
        }

    private val wIFIIp: String
        get() {
            // From S on, Wi-Fi details are read from the active network's transportInfo. Earlier
            // versions use WifiManager.connectionInfo.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val wifiManager = AppSingleton.instance.getSystemService(WifiManager::class.java)
                if (wifiManager != null) {
                    // `formatIpAddress` turns the integer IPv4 address into dotted form.
                    return Formatter.formatIpAddress(wifiManager.connectionInfo.ipAddress)
                }
            } else {
                val connectivityManager = AppSingleton.instance.getSystemService(ConnectivityManager::class.java)
                if (connectivityManager != null) {
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        val wifiInfo = capabilities?.transportInfo as? WifiInfo
                        if (wifiInfo != null) {
                            return Formatter.formatIpAddress(wifiInfo.ipAddress)
                        }
                    }
                }
            }
            // Reached when the Wi-Fi manager, the active network or its `WifiInfo` is unavailable.
            return ""
        }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Any `RuntimeException`, including a failed cast when the service is missing, is reported
        // as no network.
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            networkInfo != null && networkInfo.isAvailable
        } catch (e: RuntimeException) {
            false
        }
    }

    @Throws(SocketException::class)
    fun getIPAddress(): String {
        // The `when` covers every `EONetType` constant, so each network type maps to exactly one
        // address source.
        return when (getCurrentNetworkType()) {
            EONetType.TYPE_MOBILE -> mobileIp
            EONetType.TYPE_WIFI -> wIFIIp
            EONetType.TYPE_NONE -> ""
        }
    }
}
