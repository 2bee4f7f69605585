/*
 * Owns one Wi-Fi Direct channel and fans each framework result or broadcast out to every
 * registered callback. Broadcasts reach callbacks only after registerReceiver. Channel and request
 * callbacks arrive on the main looper. connected is shared by the receiver (cleared on
 * disconnect), setConnect and the discovery retry. failCount limits the retries and is reset only
 * by resetFailCount.
 */
package com.pridalia.wifi

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Looper
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's one Wi-Fi Direct link: discovers peers, connects to one and reports each step of the framework's
 * P2P broadcasts to the registered callbacks. A failed discovery is retried MAX_RETRY times before
 * retryAlsoFailed.
 */
@SuppressLint("MissingPermission")
class WifiP2pManagerSingleton private constructor(private val application: Application) {

    /**
     * Every registered callback receives each event in turn.
     */
    interface WifiP2pCallback {
        fun cancelConnect()
        fun cancelConnectFail(reason: Int)
        fun connecting()
        fun onConnectRequestFailed(reason: Int)
        fun onConnectRequestSent()
        fun onConnected(info: WifiP2pInfo?)
        fun onDisconnected()
        fun onPeerDiscoveryFailed(reason: Int)
        fun onPeerDiscoveryStarted()
        fun onPeersChanged(peers: Collection<WifiP2pDevice>)
        fun onThisDeviceChanged(device: WifiP2pDevice?)
        fun onWifiP2pDisabled()
        fun onWifiP2pEnabled()
        fun retryAlsoFailed()
    }

    private val manager = application.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
    /**
     * Initialized on the main looper, so the ActionListener and request callbacks are delivered on
     * the main thread.
     */
    private val channel = manager.initialize(application, Looper.getMainLooper(), null)
    /**
     * Copy-on-write, so callbacks can be added or cleared while an event is being dispatched; each
     * dispatch iterates a snapshot.
     */
    private val callbacks = CopyOnWriteArrayList<WifiP2pCallback>()
    private var receiverRegistered = false
    /**
     * Set only by setConnect and cleared by a disconnect broadcast; a connect broadcast does not
     * set it.
     */
    private var connected = false
    /**
     * Counts automatic discovery retries. Because it is not reset on success, later failures retry
     * less unless resetFailCount is called.
     */
    private var failCount = 0

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION ->
                    if (intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1) == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        callbacks.forEach { it.onWifiP2pEnabled() }
                    } else {
                        callbacks.forEach { it.onWifiP2pDisabled() }
                    }
                // The peer list is fetched asynchronously; a null list is reported as empty.
                WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> manager.requestPeers(channel) { list: WifiP2pDeviceList? ->
                    val peers = list?.deviceList ?: emptyList()
                    callbacks.forEach { it.onPeersChanged(peers) }
                }
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    @Suppress("DEPRECATION")
                    val info = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                    if (info != null && info.isConnected) {
                        // The connection info is passed on as the framework gives it and may be
                        // null.
                        manager.requestConnectionInfo(channel) { p2pInfo -> callbacks.forEach { it.onConnected(p2pInfo) } }
                    } else {
                        // Clearing the flag lets discovery failures be retried again.
                        connected = false
                        callbacks.forEach { it.onDisconnected() }
                    }
                }
                WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                    @Suppress("DEPRECATION")
                    val device = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                    callbacks.forEach { it.onThisDeviceChanged(device) }
                }
            }
        }
    }

    companion object {
        private const val MAX_RETRY = 3
        /**
         * The first Application passed is kept; later calls return the same instance and ignore
         * their argument.
         */
        private var instance: WifiP2pManagerSingleton? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): WifiP2pManagerSingleton =
            instance ?: WifiP2pManagerSingleton(application).also { instance = it }
    }

    fun addCallback(callback: WifiP2pCallback) {
        // A callback that is already present is not added again.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /** Drops every callback. */
    fun removeCallback() {
        // Clears every callback, not just one.
        callbacks.clear()
    }

    fun registerReceiver() {
        // Once registered, later calls do nothing.
        if (receiverRegistered) {
            return
        }
        val filter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
        // Broadcast events reach callbacks only from this point on.
        application.registerReceiver(receiver, filter)
        receiverRegistered = true
    }

    /** Set once the link is in use, so a discovery still running is not retried. */
    fun setConnect(connect: Boolean) {
        connected = connect
    }

    fun resetFailCount() {
        failCount = 0
    }

    fun startPeerDiscovery() {
        manager.discoverPeers(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                // Success means the request was accepted; peers arrive later through the
                // peers-changed broadcast.
                callbacks.forEach { it.onPeerDiscoveryStarted() }
            }

            override fun onFailure(reason: Int) {
                Log.i(LogTag.TAG, "discoverPeers failed: $reason")
                callbacks.forEach { it.onPeerDiscoveryFailed(reason) }
                // The failure is still reported, but no retry happens while the link is in use.
                if (connected) {
                    return
                }
                // Retries immediately, without delay. With MAX_RETRY 3 a run can fail four times
                // before retryAlsoFailed; once failCount is 3, a single failure reports
                // retryAlsoFailed.
                if (failCount < MAX_RETRY) {
                    failCount++
                    startPeerDiscovery()
                } else {
                    callbacks.forEach { it.retryAlsoFailed() }
                }
            }
        })
    }

    fun connectToDevice(device: WifiP2pDevice) {
        // Only the address is set; other config fields keep their defaults.
        val config = WifiP2pConfig().apply { deviceAddress = device.deviceAddress }
        // connecting is reported before the request is made.
        callbacks.forEach { it.connecting() }
        manager.connect(channel, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                // Means only that the request was sent; the link itself is reported by the
                // connection broadcast through onConnected.
                callbacks.forEach { it.onConnectRequestSent() }
            }

            override fun onFailure(reason: Int) {
                callbacks.forEach { it.onConnectRequestFailed(reason) }
            }
        })
    }
}
