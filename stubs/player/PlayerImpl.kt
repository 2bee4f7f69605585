// Stand-in for media3's ExoPlayerImpl (its internals are not public; nothing is decoded or shown): the application-thread
// state that playback info updates are applied to (app.dispatch.SwitchRunnable2 kind 5), the video output it is
// pointed at, the current video format and its listener sets. Built for the template player
// (com.talnenor.ui.template.play.ExoVideoPlayer), it also runs a playback thread (InternalPlayer) that prepares the
// playlist and plays it on a clock, and it holds the managers and state that player masks and releases.
package player

import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.media3.common.MediaLibraryInfo
import app.events.Event
import app.events.ListenerSet
import common.HandlerWrapper
import mediautil.MediaUtils
import source.ShuffleOrder
import source.SourceMediaPeriodId
import upstream.BandwidthListenerEntry
import upstream.BandwidthMeter
import video.VideoSize
import java.util.Random

class PlayerImpl(@JvmField val applicationLooper: Looper) : PlayerEngine {
    @JvmField val listeners = ListenerSet(applicationLooper)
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

    private val applicationHandler = HandlerWrapper(Handler(applicationLooper))
    @JvmField val playbackInfoUpdateHandler = applicationHandler
    @JvmField val internalPlayer = InternalPlayer(this)
    @JvmField val audioFocusManager = AudioFocusManager()
    @JvmField val bandwidthMeter = BandwidthMeter()
    @JvmField val trackSelector = TrackSelector(bandwidthMeter)
    @JvmField var shuffleOrder = ShuffleOrder(IntArray(0), Random())
    @JvmField val useLazyPreparation = true
    @JvmField var repeatMode = 0
    @JvmField var keepSessionIdAudioTrack: AudioTrack? = null
    @JvmField var ownedSurface: Surface? = null
    lateinit var mediaSourceFactory: MediaSourceFactory
    lateinit var becomingNoisyManager: BecomingNoisyManager
    lateinit var streamVolumeManager: StreamVolumeManager
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    init {
        analyticsCollector.handler = applicationHandler
        bandwidthMeter.eventDispatcher.listeners.add(BandwidthListenerEntry(applicationHandler.handler, analyticsCollector))
    }

    constructor(builder: PlayerBuilder) : this(builder.looper) {
        MediaLibraryInfo.registerModule("media3.exoplayer")
        val context: Context = builder.context.applicationContext ?: builder.context
        mediaSourceFactory = MediaSourceFactory(context)
        becomingNoisyManager = BecomingNoisyManager(context)
        streamVolumeManager = StreamVolumeManager(context) { volume, muted ->
            listeners.sendEvent(30, Event { (it as PlayerListener).onDeviceVolumeChanged(volume, muted) })
        }
    }

    fun verifyApplicationThread() {
        check(Looper.myLooper() == applicationLooper) { "Player is accessed on the wrong thread." }
    }

    fun setVideoOutputInternal(output: Any?) {
        videoOutput = output
    }

    /** Tells the listeners of a new surface size (event 24). */
    fun maybeNotifySurfaceSizeChanged(width: Int, height: Int) {
        if (width == surfaceWidth && height == surfaceHeight) return
        surfaceWidth = width
        surfaceHeight = height
        listeners.sendEvent(24, Event { (it as PlayerListener).onSurfaceSizeChanged(width, height) })
    }

    fun getPlaybackState(): Int = playbackInfo.playbackState

    fun getPlayWhenReady(): Boolean = playbackInfo.playWhenReady

    private fun currentPeriod(): Timeline.Period? =
        playbackInfo.timeline.periodList().firstOrNull { it.uid == playbackInfo.periodId.periodUid }

    /** The current item's duration (ms), or unset (-9223372036854775807) while it is unknown. */
    fun getDuration(): Long {
        val durationUs = currentPeriod()?.durationUs ?: -9223372036854775807L
        return if (durationUs == -9223372036854775807L) durationUs else durationUs / 1000
    }

    fun getCurrentPosition(): Long = getCurrentPositionUsInternal(playbackInfo) / 1000

    fun getCurrentPositionUsInternal(info: PlaybackInfo): Long =
        if (info.timeline.isEmpty()) MediaUtils.msToUs(maskingWindowPositionMs) else info.currentPositionUs()

    fun getCurrentWindowIndexInternal(): Int {
        if (playbackInfo.timeline.isEmpty()) return maskingWindowIndex
        return playbackInfo.timeline.periodList().indexOfFirst { it.uid == playbackInfo.periodId.periodUid }.coerceAtLeast(0)
    }

    /** The first period of the window and the position in it (ms); on an empty timeline the window is kept as the mask. */
    fun getPeriodPositionOrMaskWindowPosition(timeline: Timeline, windowIndex: Int, windowPositionMs: Long): Pair<Any, Long>? {
        val positionMs = if (windowPositionMs == -9223372036854775807L) 0L else windowPositionMs
        if (timeline.isEmpty()) {
            maskingWindowIndex = windowIndex
            maskingWindowPositionMs = positionMs
            return null
        }
        val index = if (windowIndex < 0 || windowIndex >= timeline.windowCount) 0 else windowIndex
        return Pair(checkNotNull(timeline.periodList()[index].uid), positionMs)
    }

    fun maskTimelineAndPosition(info: PlaybackInfo, timeline: Timeline, periodPosition: Pair<Any, Long>?): PlaybackInfo {
        val masked = info.copyWithTimeline(timeline)
        if (periodPosition == null) return masked.copyWithPosition(SourceMediaPeriodId(Any()), MediaUtils.msToUs(maskingWindowPositionMs))
        return masked.copyWithPosition(SourceMediaPeriodId(periodPosition.first), MediaUtils.msToUs(periodPosition.second))
    }

    /** The info with the position taken now, so a playing position is kept as it is when play state changes. */
    private fun positionNow(info: PlaybackInfo) = info.copyWithPosition(info.periodId, getCurrentPositionUsInternal(info))

    fun setPlayWhenReady(playWhenReady: Boolean) {
        verifyApplicationThread()
        val command = audioFocusManager.updateAudioFocus(getPlaybackState(), playWhenReady)
        updatePlayWhenReady(command, if (playWhenReady && command != 1) 2 else 1, playWhenReady)
    }

    /** Plays when ready unless the audio focus command (-1) forbids it; a command other than 1 suppresses playback. */
    fun updatePlayWhenReady(playerCommand: Int, playWhenReadyChangeReason: Int, playWhenReady: Boolean) {
        val play = playWhenReady && playerCommand != -1
        val suppression = if (play && playerCommand != 1) 1 else 0
        if (playbackInfo.playWhenReady == play && playbackInfo.playbackSuppressionReason == suppression) return
        pendingOperationAcks++
        val info = positionNow(playbackInfo).copyWithPlayWhenReady(play, suppression)
        internalPlayer.handler.handler.obtainMessage(1, if (play) 1 else 0, suppression).sendToTarget()
        updatePlaybackInfo(info, 0, playWhenReadyChangeReason, false, false, 5, -9223372036854775807L, -1)
    }

    /** Seeks in the current item; a ready or ended player buffers until the playback thread has the position. */
    fun seekTo(positionMs: Long) {
        verifyApplicationThread()
        if (playbackInfo.timeline.isEmpty()) {
            maskingWindowPositionMs = positionMs
            return
        }
        pendingOperationAcks++
        val positionUs = MediaUtils.msToUs(positionMs)
        var info = playbackInfo.copyWithPosition(playbackInfo.periodId, positionUs)
        if (info.playbackState == 3 || info.playbackState == 4) info = info.copyWithPlaybackState(2)
        internalPlayer.handler.obtainMessage(3, positionUs).sendToTarget()
        updatePlaybackInfo(info, 0, 1, true, true, 1, -9223372036854775807L, -1)
    }

    fun setRepeatMode(mode: Int) {
        verifyApplicationThread()
        if (repeatMode == mode) return
        repeatMode = mode
        internalPlayer.handler.handler.obtainMessage(11, mode, 0).sendToTarget()
        listeners.sendEvent(8, Event { (it as PlayerListener).onRepeatModeChanged(mode) })
    }

    /** Stops playback: the player goes idle (with the error, if any) and keeps its playlist and position. */
    fun stopInternal(error: androidx.media3.common.PlaybackException?) {
        pendingOperationAcks++
        val info = positionNow(playbackInfo).copyWithPlaybackState(1).copyWithPlaybackError(error)
        internalPlayer.handler.sendEmptyMessage(6)
        updatePlaybackInfo(info, 0, 1, false, false, 4, -9223372036854775807L, -1)
    }

    /** An update from the playback thread: applied once it acknowledges every operation sent to it. */
    fun onPlaybackInfoUpdate(update: PlaybackInfoUpdate) {
        pendingOperationAcks -= update.operationAcks
        if (pendingOperationAcks > 0) return
        pendingOperationAcks = 0
        val timelineChanged = update.playbackInfo.timeline !== playbackInfo.timeline
        updatePlaybackInfo(update.playbackInfo, if (timelineChanged) 1 else 0, 1, false, update.positionDiscontinuity,
            update.discontinuityReason, -9223372036854775807L, -1)
    }

    /** Tells the listeners of a new error (event 10), play state (4, 5, 6, 7) and, once ready, the video (25, 26). */
    private fun queueStateEvents(previous: PlaybackInfo, info: PlaybackInfo, playWhenReadyChangeReason: Int) {
        if (previous.playbackError !== info.playbackError) {
            listeners.queueEvent(10, Event { (it as PlayerListener).onPlayerErrorChanged(info.playbackError) })
            info.playbackError?.let { error -> listeners.queueEvent(10, Event { (it as PlayerListener).onPlayerError(error) }) }
        }
        if (previous.playbackState != info.playbackState) {
            listeners.queueEvent(4, Event { (it as PlayerListener).onPlaybackStateChanged(info.playbackState) })
        }
        if (previous.playWhenReady != info.playWhenReady) {
            listeners.queueEvent(5, Event { (it as PlayerListener).onPlayWhenReadyChanged(info.playWhenReady, playWhenReadyChangeReason) })
        }
        if (previous.playbackSuppressionReason != info.playbackSuppressionReason) {
            listeners.queueEvent(6, Event { (it as PlayerListener).onPlaybackSuppressionReasonChanged(info.playbackSuppressionReason) })
        }
        val wasPlaying = previous.playbackState == 3 && previous.playWhenReady && previous.playbackSuppressionReason == 0
        val playing = info.playbackState == 3 && info.playWhenReady && info.playbackSuppressionReason == 0
        if (wasPlaying != playing) listeners.queueEvent(7, Event { (it as PlayerListener).onIsPlayingChanged(playing) })
        if (info.playbackState == 3 && previous.playbackState != 3) {
            internalPlayer.videoFormat?.takeIf { it !== videoFormat }?.let { format ->
                videoFormat = format
                listeners.queueEvent(25, VideoSizeChangedEvent(VideoSize(format.width, format.height)))
                if (videoOutput != null) listeners.queueEvent(26, Event { (it as PlayerListener).onRenderedFirstFrame() })
            }
        }
    }

    /** Takes the new info and tells the listeners of a changed timeline (event 0), a discontinuity (event 11) and
     * a changed play state. */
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
        queueStateEvents(previous, info, playWhenReadyChangeReason)
        listeners.flush()
    }
}

/** The player's listener for its renderers' events. */
class ComponentListener(@JvmField val player: PlayerImpl)
