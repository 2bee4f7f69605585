package app.dispatch

import android.os.SystemClock
import com.dravelio.glasses.conn.CRPBleConnection

// Starts an album import unless the device is recording, then checks the device's media counts
// and arms the import timeout.
internal class AlbumImportAction(
    private val channel: GlassesChannel,
    private val session: PreflightSession,
    private val connection: CRPBleConnection,
    private val mode: Int
) : Function1<String, Unit> {

    /**
     * A null query result skips the all-zero check and continues with downloadable unset and
     * connected false.
     */
    override fun invoke(query: String) {
        if (!channel.isAlbumSessionActive(session)) return
        when (query) {
            "video", "audio" -> channel.endAlbumSession(session, "recording", "Stop recording before importing")
            else -> channel.awaitMediaQuery(session.sessionGeneration) labelAwaitEnter@{ resultRef ->
                if (!channel.isAlbumSessionActive(session)) return@labelAwaitEnter
                // Nothing to import when every count is zero.
                if (resultRef != null &&
                    (resultRef.isEmpty() || resultRef.none { (it as Number).toInt() != 0 })
                ) {
                    channel.endAlbumSession(session, null, null)
                    return@labelAwaitEnter
                }
                // Counts are used only when none is negative and there are at least two. For
                // example, [3, 0, 2] gives downloadable 5 (the files the device lists), while [5] gives null.
                val lastIndex = (if (resultRef != null && resultRef.isNotEmpty() && resultRef.all { (it as Number).toInt() >= 0 }) resultRef else null)
                    ?.takeIf { it.size > 1 }
                    ?.sumOf { (it as Number).toInt() }
                session.apply {
                    retryCount = lastIndex
                    connected = lastIndex != null
                }
                // Checked again because the session or connection may have changed while the media
                // query was pending.
                if (!channel.isAlbumSessionActive(session) || channel.bleConnection !== connection) return@labelAwaitEnter
                // The recorded deadline and the posted timeout task use the same 35000 ms, so they
                // stay in step.
                session.watchdogAtElapsedMillis = SystemClock.elapsedRealtime() + 35000L
                val timeoutTask = AlbumSessionTask(channel, session, 1)
                channel.mainHandler.postDelayed(timeoutTask, 35000L)
                session.watchdogTask = timeoutTask
                channel.enableDeviceWifi(session, connection)
            }
        }
    }
}
