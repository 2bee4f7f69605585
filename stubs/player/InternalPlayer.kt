// Stand-in for media3's ExoPlayerImplInternal (its internals are not public; nothing is decoded or shown): the
// playback thread of PlayerImpl. It takes the playlist (message 17), prepares its sources (0), plays on a clock while
// asked to (1), seeks (3), stops (6), repeats (11) and ends at the item's duration, and reports each new playback
// info back to the application thread with the operations it acknowledges; 7 releases it.
package player

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import androidx.media3.common.PlaybackException
import common.HandlerWrapper
import source.SourceMediaPeriodId

class InternalPlayer(private val player: PlayerImpl) : Handler.Callback {
    @JvmField val playbackThread = HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO).apply { start() }
    @JvmField val handler = HandlerWrapper(Handler(playbackThread.looper, this))
    @JvmField val releaseTimeoutMs = 500L
    @JvmField @Volatile var released = false
    /** The first item's video format, once prepared. */
    @JvmField @Volatile var videoFormat: Format? = null
    private var holders: List<MediaSourceHolder> = emptyList()
    private var info = PlaybackInfo(Timeline.EMPTY, SourceMediaPeriodId(Any()), 0L, 0L)
    private var repeatMode = 0
    private var acks = 0

    override fun handleMessage(msg: Message): Boolean {
        var discontinuityReason = -1
        when (msg.what) {
            0 -> { acks++; prepare() }
            1 -> { acks++; info = positionNow().copyWithPlayWhenReady(msg.arg1 != 0, msg.arg2) }
            2 -> discontinuityReason = doSomeWork()
            3 -> {
                acks++
                info = info.copyWithPosition(info.periodId, msg.obj as Long)
                if (info.playbackState != 1) info = info.copyWithPlaybackState(if (info.timeline.isEmpty()) 4 else 3)
            }
            6 -> { acks++; info = positionNow().copyWithPlaybackState(1) }
            7 -> { release(); return true }
            11 -> { repeatMode = msg.arg1; return true }
            17 -> { acks++; setSources(msg.obj as MediaSourceListUpdateMessage) }
            else -> return false
        }
        publish(discontinuityReason)
        scheduleEnd()
        return true
    }

    private fun positionNow() = info.copyWithPosition(info.periodId, info.currentPositionUs())

    private fun setSources(update: MediaSourceListUpdateMessage) {
        holders = update.holders
        val timeline = PlaylistTimeline(holders.map { it.mediaSource.currentTimeline }.toTypedArray())
        val periods = timeline.periodList()
        val period = periods.getOrNull(update.windowIndex) ?: periods.firstOrNull()
        val positionUs = if (update.positionUs == -9223372036854775807L) 0L else update.positionUs
        info = info.copyWithTimeline(timeline).copyWithPosition(SourceMediaPeriodId(period?.uid ?: Any()), positionUs)
        if (info.playbackState != 1) prepare()
    }

    /** Prepares every source: ready on the first item (ended for an empty playlist), or idle with the error. */
    private fun prepare() {
        try {
            holders.forEach { it.mediaSource.prepare() }
        } catch (e: Exception) {
            info = info.copyWithPlaybackState(1)
                .copyWithPlaybackError(PlaybackException("Source error", e, PlaybackException.ERROR_CODE_IO_UNSPECIFIED))
            return
        }
        videoFormat = holders.firstOrNull()?.mediaSource?.videoFormat
        val timeline = PlaylistTimeline(holders.map { it.mediaSource.currentTimeline }.toTypedArray())
        info = info.copyWithTimeline(timeline).copyWithPlaybackError(null)
            .copyWithPlaybackState(if (timeline.isEmpty()) 4 else 3)
    }

    private fun durationUs(): Long =
        info.timeline.periodList().firstOrNull { it.uid == info.periodId.periodUid }?.durationUs ?: -9223372036854775807L

    /** At the item's end: back to its start when repeating (discontinuity 0, auto transition), else ended. */
    private fun doSomeWork(): Int {
        val durationUs = durationUs()
        if (info.playbackState != 3 || durationUs == -9223372036854775807L || info.currentPositionUs() < durationUs) return -1
        if (repeatMode != 0) {
            info = info.copyWithPosition(info.periodId, 0L)
            return 0
        }
        info = info.copyWithPosition(info.periodId, durationUs).copyWithPlaybackState(4)
        return -1
    }

    private fun scheduleEnd() {
        handler.handler.removeMessages(2)
        val durationUs = durationUs()
        if (info.playbackState != 3 || !info.playWhenReady || info.playbackSuppressionReason != 0) return
        if (durationUs == -9223372036854775807L) return
        handler.handler.sendEmptyMessageDelayed(2, ((durationUs - info.currentPositionUs()) / 1000).coerceAtLeast(0L))
    }

    private fun publish(discontinuityReason: Int) {
        val update = PlaybackInfoUpdate(info)
        update.operationAcks = acks
        update.positionDiscontinuity = discontinuityReason >= 0
        update.discontinuityReason = discontinuityReason.coerceAtLeast(0)
        acks = 0
        player.playbackInfoUpdateHandler.post { player.onPlaybackInfoUpdate(update) }
    }

    private fun release() {
        handler.handler.removeCallbacksAndMessages(null)
        synchronized(this) {
            released = true
            (this as Object).notifyAll()
        }
        playbackThread.quit()
    }

    /** Waits, even through interrupts, until [condition] holds or [timeoutMs] pass; the interrupt is kept. */
    @Synchronized
    fun waitUninterruptibly(condition: () -> Boolean, timeoutMs: Long) {
        val deadline = android.os.SystemClock.elapsedRealtime() + timeoutMs
        var interrupted = false
        while (!condition()) {
            val remaining = deadline - android.os.SystemClock.elapsedRealtime()
            if (remaining <= 0) break
            try {
                (this as Object).wait(remaining)
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
        if (interrupted) Thread.currentThread().interrupt()
    }
}

/** Whether the playback thread has released (kind 0). */
class InternalPlayerLambda(@JvmField val player: InternalPlayer, @JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = player.released
}
