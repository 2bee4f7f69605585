/*
 * Sends one video configuration with maxDuration applied, and only after
 * GlassesChannel.resolveVideoConfig returns true. The shared BooleanRef sent is set before
 * building, so a later run never sends again. Any failure while building or sending ends the
 * request through finishVideoConfig with COMMAND_FAILED, and a sent message reports through
 * VideoConfigCallback.
 */
package app.dispatch

import io.flutter.plugin.common.MethodChannel
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.protos.VideoConfig
import kotlin.jvm.internal.Ref

class VideoConfigSender(
    val sent: Ref.BooleanRef,
    val config: VideoConfig,
    val maxDuration: Int?,
    val channel: CRPBleConnection,
    val tag: Ref.BooleanRef,
    val label: Long,
    val owner: GlassesChannel,
    val variant: Long,
    val source: Any?,
    val file: Ref.ObjectRef<Any?>,
    val target: Any?,
    val callback: MethodChannel.Result
): Runnable {

    override fun run() {
        if (GlassesChannel.resolveVideoConfig(tag, label, owner, variant, channel, source, file, target, callback, maxDuration)) {
            val builder = sent
            if (!builder.element) {
                builder.element = true
                val action = try {
                    // A null maxDuration makes !! throw, which is caught and reported as
                    // COMMAND_FAILED just like a build error.
                    config.toBuilder().setMaxDuration(maxDuration!!).build()
                } catch (ignored: Throwable) {
                    GlassesChannel.finishVideoConfig(tag, owner, file, target, callback, label, maxDuration, variant, channel, source, "COMMAND_FAILED", "Unable to send video configuration")
                    return
                }
                try {
                    channel.sendVideoConfig(action, VideoConfigCallback(tag, label, owner, variant, channel, source, file, target, callback, maxDuration))
                } catch (ignored: Throwable) {
                    GlassesChannel.finishVideoConfig(tag, owner, file, target, callback, label, maxDuration, variant, channel, source, "COMMAND_FAILED", "Unable to send video configuration")
                }
            }
        }
    }
}
