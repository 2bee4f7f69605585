// Stand-ins for camera-pipe's capture session control (camera-pipe is not served): a session's request processor,
// its submit and repeating-update calls, and the queue of requests waiting for a session. No camera captures here:
// a submitted burst is accepted as given, and an update keeps the repeating template and parameters.
package app.capture

import java.util.ArrayDeque
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

/** Capture options of a submitted burst. */
class CaptureOptions(@JvmField val parameters: Map<*, *>)

/** A capture request template (a CameraDevice.TEMPLATE_ value). */
data class CaptureTemplate(val value: Int)

class CaptureSessionController {
    private val processor = RequestProcessor()

    class RequestProcessor {
        @Volatile
        var repeating: Pair<CaptureTemplate, Map<*, *>>? = null
            private set

        @JvmField
        val submitted = ArrayList<List<*>>()

        fun submit(requests: List<*>, options: CaptureOptions): Deferred<Boolean> {
            synchronized(submitted) { submitted.add(requests) }
            return CompletableDeferred(true)
        }

        fun update(template: CaptureTemplate, parameters: Map<*, *>): Deferred<Boolean> {
            repeating = template to parameters
            return CompletableDeferred(true)
        }
    }

    companion object {
        @JvmStatic
        fun processorOf(controller: CaptureSessionController): RequestProcessor = controller.processor
    }
}

/** Requests waiting for a capture session, guarded by [mutex]. */
class CaptureRequestQueue {
    @JvmField
    val mutex = Mutex()

    @JvmField
    val pending = ArrayDeque<Any>()
}
