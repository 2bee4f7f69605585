/*
 * Passes a video configuration command's outcome on to GlassesChannel on the main thread. It
 * carries all the captured request state, including the shared flag and the MethodChannel result,
 * to whichever step runs.
 */
package app.dispatch

import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import kotlin.jvm.internal.Ref
import io.flutter.plugin.common.MethodChannel

// Handles the device's answer to a video configuration command on the main thread.
internal class VideoConfigCallback(
    private val flag: Ref.BooleanRef,
    private val token: Long,
    private val channel: GlassesChannel,
    private val timestamp: Long,
    private val connection: CRPBleConnection,
    private val extra: Any?,
    private val result: Ref.ObjectRef<Any?>,
    private val value: Any?,
    private val state: MethodChannel.Result,
    private val limit: Int?
) : CRPCommandCallback {

    /**
     * Success is handled entirely by TaskRunnable, which gets the same captured arguments.
     */
    override fun onSuccess() {
        channel.mainHandler.post(
            TaskRunnable(
                flag, token, channel, timestamp, connection, extra,
                result, value, state, limit
            )
        )
    }

    override fun onFailure(errorCode: Int) {
        channel.mainHandler.post {
            // Failure finishes the request only when resolveVideoConfig returns true. The error
            // code goes into the message, so code 3 gives COMMAND_FAILED with "Video configuration
            // rejected (3)".
            if (GlassesChannel.resolveVideoConfig(
                    flag, token, channel, timestamp, connection, extra,
                    result, value, state, limit
                )
            ) {
                GlassesChannel.finishVideoConfig(
                    flag, channel, result, value, state, token, limit,
                    timestamp, connection, extra,
                    "COMMAND_FAILED",
                    "Video configuration rejected ($errorCode)"
                )
            }
        }
    }
}
