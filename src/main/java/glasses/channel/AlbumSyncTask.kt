/*
 * Runs one delayed album-sync step on the channel. It does nothing if the channel is disposed or
 * the connection generation has moved on since the step was posted. Mode 0 may start a BLE
 * reconnect, and every other mode may drop the classic link.
 */
package glasses.channel

/**
 * Deferred album-sync step for one connection generation and address.
 * Mode 0 reconnects BLE after a download; other modes call `disconnectClassic`
 * when no device is connected or saved.
 */
class AlbumSyncTask(
    private val channel: GlassesChannel,
    private val epoch: Long,
    private val mac: String,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The step is stale unless it matches the live generation and the address it was
                // built for. Posting it again for a new connection needs a new instance.
                if (channel.disposed || epoch != channel.connectGeneration || mac != channel.connectedMac) return
                val stillConnected = channel.connectedMac
                // Idle needs no battery timer and at least 5000 ms since lastPollAt. For example,
                // a poll 4000 ms ago blocks the reconnect.
                val idle = channel.batteryTimer == null &&
                    android.os.SystemClock.elapsedRealtime() - channel.lastPollAt >= 5_000
                if (!GlassesChannel.isDeviceReady() && stillConnected != null && idle) {
                    android.util.Log.d("GlassesChannel", "[syncAlbum] post-download BLE lost, reconnect mac=$stillConnected")
                    // A failure to schedule the connect is logged and dropped, so the handler
                    // thread keeps running.
                    runCatching { channel.scheduleConnect(stillConnected) }
                        .onFailure { android.util.Log.w("GlassesChannel", "[syncAlbum] post-download reconnect failed", it) }
                }
            }
            else -> {
                // The classic link is dropped only while no BLE device is connected and none is
                // saved within the same generation.
                if (channel.disposed ||
                    epoch != channel.connectGeneration ||
                    channel.connectedMac != null ||
                    channel.savedMac != null
                ) return
                channel.disconnectClassic(epoch, mac)
            }
        }
    }
}
