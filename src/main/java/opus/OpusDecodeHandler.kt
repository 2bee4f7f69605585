/*
 * Answers channel calls: "decodeOpus" with a usable path queues a BackgroundJob of kind 1, and
 * other methods get notImplemented. The executor must be assigned before such a call, or reading
 * the lateinit property throws.
 */
package opus

import app.meeting.BackgroundJob
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService

/** ridelink/opus_decode: "decodeOpus" turns an .opus recording into a .pcm file beside it, on the executor. */
class OpusDecodeHandler : MethodChannel.MethodCallHandler {
    lateinit var executor: ExecutorService

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "decodeOpus" -> {
                val path = call.argument<String>("path")
                // Null and empty paths both fail here, and nothing is queued.
                if (path.isNullOrEmpty()) {
                    result.error("INVALID_ARGUMENT", "path is required", null)
                } else {
                    executor.execute(BackgroundJob(path, result, 1))
                }
            }
            else -> result.notImplemented()
        }
    }
}
