package tasks

import android.os.Handler
import app.dispatch4.VideoComposeHandler
import io.flutter.plugin.common.EventChannel
import runs.ComposeRun

/**
 * R8's runnable of the app's lambdas, by kind. 26: the compose progress ticker: while the owner's
 * run is unfinished it sends {type: progress, progress: percent} to the events stream (when one is
 * listening) and comes back after 500 ms.
 */
class IndexedRunnable(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            26 -> {
                val handler = owner as VideoComposeHandler
                val run = handler.activeRun as ComposeRun? ?: return
                if (run.finished) return
                val progress = run.transformer.progress
                if (progress >= 0) {
                    (handler.eventSink as EventChannel.EventSink?)?.success(mapOf("type" to "progress", "progress" to progress))
                }
                (handler.handler as Handler).postDelayed(this, 500L)
            }
        }
    }
}
