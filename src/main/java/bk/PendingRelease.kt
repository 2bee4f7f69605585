package bk

import glasses.channel.GlassesChannel

/**
 * Posted while a downloaded video is being remuxed: when the remux is still running after its delay, Dart is told
 * the file is being processed, so the import does not look stalled.
 */
class PendingRelease(
    private val channel: GlassesChannel,
    private val session: Long,
    private val name: String,
) : Runnable {
    override fun run() {
        if (channel.albumCleared && GlassesChannel.isCurrentOp(channel, session)) {
            channel.sendEvent(mapOf("type" to "albumProcessing", "name" to name), null)
        }
    }
}
