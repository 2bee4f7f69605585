// Stand-in for media3's default bandwidth meter (under the code's own names): it keeps the network type it is told of
// and the initial bitrate estimate for that type, and its listeners; no transfer is measured.
package upstream

class BandwidthMeter {
    @JvmField var networkType = 0
    @JvmField var bitrateEstimate = 1_000_000L
    @JvmField val eventDispatcher = BandwidthEventDispatcher()

    @Synchronized
    fun onNetworkTypeChanged(type: Int) {
        if (type == networkType) return
        networkType = type
        // 0 unknown, 1 offline, 2 Wi-Fi, 3-5 and 9-10 cellular, 7 ethernet.
        bitrateEstimate = when (type) {
            2, 7 -> 6_000_000L
            5, 9, 10 -> 3_000_000L
            3, 4 -> 500_000L
            else -> 1_000_000L
        }
    }
}

/** Who a bandwidth meter reports its estimates to. */
class BandwidthEventDispatcher {
    @JvmField val listeners = java.util.concurrent.CopyOnWriteArrayList<BandwidthListenerEntry>()
}

/** A bandwidth listener and the handler it is told on; a released entry is told nothing more. */
class BandwidthListenerEntry(@JvmField val handler: android.os.Handler?, @JvmField val listener: Any) {
    @JvmField var released = false
}
