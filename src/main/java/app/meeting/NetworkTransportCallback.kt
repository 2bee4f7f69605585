/*
 * Tracks one network at a time and posts a cache-update task to the listener's handler when that
 * network appears, is lost or changes its set of transports. A repeated onAvailable for the
 * tracked network does nothing, and capability and loss callbacks for other networks are ignored.
 */
package app.meeting

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import app.callbacks.CacheUpdateRunnable
import diskcache.ShowHideStateMapper

class NetworkTransportCallback(
    val listener: ShowHideStateMapper,
    val eventCode: Int,
) : ConnectivityManager.NetworkCallback() {
    var network: android.net.Network? = null
    var transports: Set<Int>? = null
    override fun onAvailable(network: android.net.Network) {
        if (this.network == network) return
        this.network = network
        // The reset makes the first capabilities report for a new network only record a baseline
        // without posting.
        transports = null
        (listener.handler as Handler).post(CacheUpdateRunnable(eventCode, 10, listener))
    }

    override fun onCapabilitiesChanged(
        network: android.net.Network,
        capabilities: NetworkCapabilities,
    ) {
        if (this.network != network) return
        // Only these five transports are compared; insertion order does not affect set equality.
        val value = listOf(
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_VPN,
            NetworkCapabilities.TRANSPORT_BLUETOOTH,
        ).filterTo(linkedSetOf()) { capabilities.hasTransport(it) }
        val old = transports
        transports = value
        // A post happens only when a later report differs, e.g. {wifi} becoming {wifi, vpn}.
        if (old != null && old != value) {
            (listener.handler as Handler).post(CacheUpdateRunnable(eventCode, 10, listener))
        }
    }

    override fun onLost(network: android.net.Network) {
        if (this.network != network) return
        this.network = null
        transports = null
        (listener.handler as Handler).post(CacheUpdateRunnable(eventCode, 10, listener))
    }
}
