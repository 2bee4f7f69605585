// Stand-in for media3's ExoPlayerImpl (media3 is not served; nothing is decoded or shown): the application-thread
// state that playback info updates are applied to (app.dispatch.SwitchRunnable2 kind 5), the video output it is
// pointed at, the current video format and its listener sets.
package player

import android.os.Looper
import android.view.Surface
import app.events.Event
import app.events.ListenerSet
import source.SourceMediaPeriodId

class PlayerImpl(looper: Looper) {
    @JvmField val listeners = ListenerSet(looper)
    @JvmField val analyticsCollector = AnalyticsCollector()
    @JvmField var playbackInfo = PlaybackInfo(Timeline.EMPTY, SourceMediaPeriodId(Any()), 0L, 0L)
    @JvmField val period = Timeline.Period()
    @JvmField val mediaSourceHolderSnapshots = ArrayList<MediaSourceHolderSnapshot>()
    @JvmField var pendingOperationAcks = 0
    @JvmField var pendingDiscontinuity = false
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var pendingPlayWhenReadyChangeReason = 0
    @JvmField var maskingWindowIndex = -1
    @JvmField var maskingWindowPositionMs = 0L
    @JvmField var videoFormat: Format? = null
    @JvmField var videoOutput: Any? = null
    @JvmField var mediaMetadata = app.playback.MediaMetadata.EMPTY

    fun setVideoOutput(output: Surface?) {
        videoOutput = output
    }

    /** Takes the new info and tells the listeners of a changed timeline (event 0) and a discontinuity (event 11). */
    fun updatePlaybackInfo(
        info: PlaybackInfo, timelineChangeReason: Int, playWhenReadyChangeReason: Int, seekProcessed: Boolean,
        positionDiscontinuity: Boolean, discontinuityReason: Int, discontinuityWindowStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
    ) {
        val previous = playbackInfo
        playbackInfo = info
        analyticsCollector.timeline = info.timeline
        analyticsCollector.mediaPeriodQueueTracker.playingMediaPeriod = info.periodId
        if (previous.timeline !== info.timeline) {
            listeners.queueEvent(0, Event { (it as PlayerListener).onTimelineChanged(info.timeline, timelineChangeReason) })
        }
        if (positionDiscontinuity) {
            listeners.queueEvent(11, Event { (it as PlayerListener).onPositionDiscontinuity(discontinuityReason) })
        }
        listeners.flush()
    }
}

/** The player's listener for its renderers' events. */
class ComponentListener(@JvmField val player: PlayerImpl)
