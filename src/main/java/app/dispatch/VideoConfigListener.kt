/*
 * Each video config reported by the glasses connection is forwarded to the channel's main handler.
 * The handler runs a VideoConfigSender that carries the config along with the shared flags, lock,
 * holder and pending method result.
 */
package app.dispatch

import io.flutter.plugin.common.MethodChannel
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.callback.CRPVideoConfigCallback
import com.dravelio.glasses.conn.protos.VideoConfig
import kotlin.jvm.internal.Ref

class VideoConfigListener(
    val host: GlassesChannel,
    val sentFlag: Ref.BooleanRef,
    val quality: Int?,
    val connection: CRPBleConnection,
    val finishedFlag: Ref.BooleanRef,
    val startTime: Long,
    val timeoutMs: Long,
    val lock: Any?,
    val holder: Ref.ObjectRef<Any?>,
    val state: Any,
    val callback: MethodChannel.Result
) : CRPVideoConfigCallback {
    /**
     * Posting the work means it runs on the handler's thread rather than on whichever thread
     * delivered the callback.
     */
    override fun onVideoConfig(config: VideoConfig) {
        host.mainHandler.post(
            VideoConfigSender(
                sentFlag,
                config,
                quality,
                connection,
                finishedFlag,
                startTime,
                host,
                timeoutMs,
                lock,
                holder,
                state,
                callback,
            )
        )
    }
}
