package diskcache

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import app.meeting.NetworkTransportCallback
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler

/**
 * torvirio/backend_network_events: while Dart listens, the default network is watched and every time it comes,
 * goes or changes transports the sink gets {"online": whether a default network is up}.
 */
class ShowHideStateMapper(val context: Context) : StreamHandler {
    val handler = Handler(Looper.getMainLooper())
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var eventSink: EventSink? = null
    var callback: NetworkTransportCallback? = null
    var disposed = false

    override fun onListen(arguments: Any?, events: EventSink) {
        if (disposed) {
            events.error("DISPOSED", "Network events closed")
            return
        }
        eventSink = events
        if (callback == null) {
            val watcher = NetworkTransportCallback(this, 0)
            try {
                manager.registerDefaultNetworkCallback(watcher)
                callback = watcher
            } catch (error: RuntimeException) {
                events.error("NETWORK_UNAVAILABLE", error.message)
                return
            }
        }
        publish(0)
    }

    override fun onCancel() {
        eventSink = null
        unregister()
    }

    fun publish(code: Int) {
        val sink = eventSink ?: return
        sink.success(mapOf("online" to (manager.activeNetwork != null)))
    }

    fun unregister() {
        val watcher = callback ?: return
        callback = null
        runCatching { manager.unregisterNetworkCallback(watcher) }
    }

    /** The engine goes: no more events, and the network is no longer watched. */
    fun disposeNewImpl() {
        disposed = true
        eventSink = null
        unregister()
        handler.removeCallbacksAndMessages(null)
    }
}
