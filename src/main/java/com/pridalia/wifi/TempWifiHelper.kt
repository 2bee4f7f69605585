/*
 * Asks ConnectivityManager on Android 10+ for a Wi-Fi network matching an SSID and WPA2
 * passphrase, binds the whole process to it once it comes up, and posts connect, IP and disconnect
 * events to the main thread. All state lives in this one object, so only one request is tracked at
 * a time; connect first calls disconnect to drop any earlier callback, binding and timer. A
 * main-looper timeout reports an error and tears everything down if no network arrives in time.
 * getClientIPAddress and isSameSubnet separately scan local interfaces for an address on a
 * target's /24.
 */
package com.pridalia.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.RequiresApi
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException

/**
 * 连接指定 Wi-Fi 热点（弹窗样式）
 *
 * 功能：
 * 	•	使用 Android 10+ 的 WifiNetworkSpecifier 和 ConnectivityManager.requestNetwork
 * 	•	弹出系统弹窗连接指定 SSID 热点
 * 限制：
 * 	•	仅支持 Android 10+
 */
object TempWifiHelper {
    /**
     * Set by connect and nulled by disconnect; later calls reach it through ?. and do nothing once
     * it is null.
     */
    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Set in onAvailable and cleared in cleanupNetworkBinding; isConnected and the timeout check
     * read it, and onLinkPropertiesChanged and onLost ignore any other network.
     */
    private var activeNetwork: Network? = null

    // Handler 用于管理超时取消
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only while a timeout is pending; cancelTimeout removes it from the handler and
     * nulls it.
     */
    private var timeoutRunnable: Runnable? = null

    // 标记是否已经回调过连接成功，防止因为网络重选导致重复触发
    private var isConnectCallbackTriggered = false

    // 记录上一次通知的 IP，防止网络状态波动时疯狂触发回调
    private var lastNotifiedIp: String? = null

    @RequiresApi(Build.VERSION_CODES.Q)
    fun connect(
        context: Context,
        ssid: String,
        password: String,
        timeoutMs: Long = 30_000L, // 可配置的超时时间，默认 30 秒
        onConnected: (() -> Unit)? = null,
        onDisconnected: (() -> Unit)? = null,
        onConnectedIP: ((String) -> Unit)? = null,
        onError: (() -> Unit)? = null,

    ) {
        // 先清理一次脏数据
        disconnect()
        isConnectCallbackTriggered = false
        lastNotifiedIp = null


        connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Only a WPA2 passphrase is set, so the request describes a network of that security type.
        val specifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .setNetworkSpecifier(specifier)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                // Takes the same lock as the timeout runnable, so a network arriving and the
                // timeout's null check cannot interleave.
                synchronized(this@TempWifiHelper) {
                    activeNetwork = network

                    // The requested network does not become the default, so the process is bound
                    // to send its sockets over it; cleanupNetworkBinding undoes this.
                    connectivityManager?.bindProcessToNetwork(
                        network
                    )

                    // 1. 成功连接后，立即取消超时炸弹
                    cancelTimeout()

                    // 2. 防重复回调 (onAvailable 在网络重新协商 DNS/IP 时会多次触发)
                    if (!isConnectCallbackTriggered) {
                        isConnectCallbackTriggered = true
                        // Makes onConnected fire once per connection; onLost resets the flag, so a
                        // later onAvailable fires it again.
                        mainHandler.post { onConnected?.invoke() }
                    }
                }
            }

            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                if (network == activeNetwork) {

                    // 3. 优化网络波动回调：如果获取到了有效的新 IP，并且跟上次不一样，才通知上层
                    for (linkAddress in linkProperties.linkAddresses) {
                        val address = linkAddress.address
                        if (address is Inet4Address) {
                            val localIp: String? = address.hostAddress
                            if (localIp != null && localIp != lastNotifiedIp) {
                                lastNotifiedIp = localIp
                                mainHandler.post { onConnectedIP?.invoke(localIp) }
                            }
                        }
                    }
                }
            }

            override fun onLost(network: Network) {
                if (network == activeNetwork) {
                    // The callback stays registered after a loss, so the same request can deliver
                    // onAvailable again.
                    cleanupNetworkBinding()
                    isConnectCallbackTriggered = false
                    lastNotifiedIp = null
                    mainHandler.post { onDisconnected?.invoke() }
                }
            }

            override fun onUnavailable() {
                val errorMsg = "AP wifi连接出错onUnavailable"
                Log.i(LogTag.TAG, errorMsg)

                cancelTimeout()

                // The post is queued before disconnect runs, so onError runs only after cleanup
                // has finished.
                mainHandler.post { onError?.invoke() }

                // 致命错误时彻底清理
                disconnect()
            }
        }

        // 4. 点火定时炸弹！如果超过 timeoutMs 仍未连上就执行 onError 并主动断开
        timeoutRunnable = Runnable {
            synchronized(this@TempWifiHelper) {
                // Runs on the main looper, so onError is called directly; nothing is reported if a
                // network already arrived.
                if (activeNetwork == null) {
                    Log.i(LogTag.TAG, "AP wifi 连接超时，主动断开")
                    onError?.invoke()
                    disconnect()
                }
            }
        }
        // The timer is started before requestNetwork, so the exception path below can cancel it.
        mainHandler.postDelayed(timeoutRunnable!!, timeoutMs)


        try {
            connectivityManager?.requestNetwork(request, networkCallback!!)

        } catch (e: Exception) {
            val errorMsg = "requestNetwork 失败"
            Log.i(LogTag.TAG, errorMsg, e)
            // 发起请求瞬间就抛出异常，也要取消炸弹
            cancelTimeout()
            // On this path onError runs synchronously on the caller's thread rather than being
            // posted.
            onError?.invoke()
        }
    }

    /**
     * 取消超时定时器
     */
    private fun cancelTimeout() {
        timeoutRunnable?.let {
            mainHandler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    /**
     * Each step checks for null first, so this can be called when nothing is connected.
     */
    fun disconnect() {
        // 每次断开前必须取消内部可能存在的超时计时器，防止断开后之前计划的超时回调误触发
        cancelTimeout()
        cleanupNetworkBinding()
        try {
            // An exception from unregistering is only logged; the finally block clears the fields
            // either way.
            networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        } catch (e: Exception) {
            val errorMsg = "unregisterNetworkCallback 异常释放"
            Log.i(LogTag.TAG, errorMsg, e)
        } finally {
            networkCallback = null
            connectivityManager = null
            // 重置内部状态
            isConnectCallbackTriggered = false
            lastNotifiedIp = null
        }
    }

    /**
     * True only between onAvailable and the next onLost or disconnect.
     */
    fun isConnected(): Boolean = activeNetwork != null

    /**
     * 抽离出的网络解绑逻辑，减少代码重复
     */
    private fun cleanupNetworkBinding() {
        activeNetwork = null
        try {
            connectivityManager?.bindProcessToNetwork(null)
        } catch (e: Exception) {
            val errorMsg = "重置网络绑定失败"
            Log.i(LogTag.TAG, errorMsg, e)
        }
    }

    fun getClientIPAddress(targetIp: String): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()

                if (!networkInterface.isUp || networkInterface.isLoopback) continue

                val addrs = networkInterface.inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    val currentIp = addr.hostAddress ?: continue

                    // 默认优化为判断常规 /24 网段（即 255.255.255.0），如果不属于，直接跳过，不发报文
                    if (isSameSubnet(targetIp, currentIp, "255.255.255.0")) {
                        Log.i(LogTag.TAG, "查找到同子网本地IP: $currentIp")
                        return currentIp
                    }
                }
            }
        } catch (e: Exception) {
            val errorMsg = "获取客户端本地IP异常"
            Log.i(LogTag.TAG, errorMsg, e)
        }
        return null
    }

    /**
     * 内部辅助：判断两个 IP 是否在同一子网
     */
    private fun isSameSubnet(ip1: String, ip2: String, subnetMask: String?): Boolean {
        if (subnetMask == null) return false
        return try {
            // A literal address parses without a lookup; a host name here would trigger DNS
            // resolution.
            val ip1Bytes = InetAddress.getByName(ip1).address
            val ip2Bytes = InetAddress.getByName(ip2).address
            val maskBytes = InetAddress.getByName(subnetMask).address

            // IPv4 and IPv6 arrays differ in length (4 against 16 bytes), so mixed families never
            // match.
            if (ip1Bytes.size != ip2Bytes.size || ip1Bytes.size != maskBytes.size) return false

            for (i in ip1Bytes.indices) {
                // Both bytes are sign-extended the same way, so the comparison still holds: 192 &
                // 255 gives the same value on each side, and a 0 mask byte gives 0.
                val ip1Net = ip1Bytes[i].toInt() and maskBytes[i].toInt()
                val ip2Net = ip2Bytes[i].toInt() and maskBytes[i].toInt()
                if (ip1Net != ip2Net) return false
            }
            true
        } catch (e: UnknownHostException) {
            val errorMsg = "子网比对解析异常"
            Log.i(LogTag.TAG, errorMsg, e)
            false
        }
    }
}
