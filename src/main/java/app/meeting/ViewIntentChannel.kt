/*
 * Passes the links of VIEW intents toward Flutter over an event stream. handleIntent hands each
 * intent's URI to a single background thread, and onListen delivers and clears any pendingLink
 * held when a listener attaches.
 */
package app.meeting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.dispatch4.SwitchRunnable
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import com.torvirio.app.MainActivity
import java.util.concurrent.Executors

class ViewIntentChannel(activity: MainActivity) : StreamHandler {
    val resolver = activity.contentResolver
    /**
     * A single thread handles incoming URIs one at a time, in submission order.
     */
    val executor = Executors.newSingleThreadExecutor()
    val mainHandler = Handler(Looper.getMainLooper())
    var eventSink: EventSink? = null
    var pendingLink: String? = null

    override fun onListen(arguments: Any?, events: EventSink) {
        eventSink = events
        val link = pendingLink
        if (link != null) {
            // Cleared before sending, so a held link is delivered to one listener only.
            pendingLink = null
            events.success(link)
        }
    }

    override fun onCancel() {
        eventSink = null
    }

    fun handleIntent(intent: Intent?) {
        // Intents that are not VIEW, or that are null or carry no data, are ignored.
        if (intent?.action != Intent.ACTION_VIEW) return
        val uri = intent?.data ?: return
        executor.execute(SwitchRunnable(14, this, uri))
    }
}
