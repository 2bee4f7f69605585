package app.dispatch

import app.dispatch.GlassesChannel as GlassesChannel2
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import kotlin.jvm.internal.Ref
import io.flutter.plugin.common.MethodChannel.Result as ResultCallback

// Handles the device's answer to a video configuration command on the main thread.
internal class VideoConfigCallback(
    private val flag: Ref.BooleanRef,
    private val token: Long,
    private val channel: GlassesChannel2,
    private val timestamp: Long,
    private val connection: CRPBleConnection,
    private val extra: Any?,
    private val result: Ref.ObjectRef<Any?>,
    private val value: Any?,
    private val state: ResultCallback,
    private val limit: Int?
) : CRPCommandCallback {

    override fun onSuccess() {
        // Success handling runs on the main thread through TaskRunnable2.
        channel.mainHandler.post(
            TaskRunnable(
                flag, token, channel, timestamp, connection, extra,
                result, value, state, limit
            )
        )
    }

    override fun onFailure(errorCode: Int) {
        channel.mainHandler.post {
            // Failure is reported only when resolveVideoConfig returns true for this request. The
            // device error code goes into the message with COMMAND_FAILED.
            if (GlassesChannel2.resolveVideoConfig(
                    flag, token, channel, timestamp, connection, extra,
                    result, value, state, limit
                )
            ) {
                GlassesChannel2.finishVideoConfig(
                    flag, channel, result, value, state, token, limit,
                    timestamp, connection, extra,
                    "COMMAND_FAILED",
                    "Video configuration rejected ($errorCode)"
                )
            }
        }
    }
}
