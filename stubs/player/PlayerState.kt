// Stand-ins for media3's player state pieces (under the code's own names) that the R8-merged app.dispatch.SwitchRunnable2
// reads when it applies a playback info update or reports video events, and that the template player
// (com.talnenor.ui.template.play.ExoVideoPlayer) masks and reports: the timeline and its periods (one window each), the
// playback info and its pending update, the video format, the player listener and the analytics events. They hold
// what they are given.
package player

import analytics.EventTime
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.text.CueGroup
import common.HandlerWrapper
import app.events.Event
import decoder.DecoderCounters
import source.ShuffleOrder
import source.SourceMediaPeriodId
import video.VideoSize
import java.util.concurrent.CopyOnWriteArrayList

/** Periods in playing order; a timeline with none is empty. */
open class Timeline(private val periods: List<Period> = emptyList()) {
    /** One period: its uid and where it starts in its window. */
    class Period(
        @JvmField var uid: Any? = null,
        @JvmField var positionInWindowUs: Long = 0L,
        @JvmField var durationUs: Long = -9223372036854775807L,
    ) {
        fun set(other: Period): Period =
            apply { uid = other.uid; positionInWindowUs = other.positionInWindowUs; durationUs = other.durationUs }
    }

    open fun periodList(): List<Period> = periods

    fun isEmpty(): Boolean = periodList().isEmpty()

    val windowCount: Int get() = periodList().size

    fun getFirstWindowIndex(shuffleModeEnabled: Boolean): Int = if (isEmpty()) -1 else 0

    /** Copies the period with this uid into [period]; an unknown uid throws. */
    fun getPeriodByUid(uid: Any, period: Period): Period =
        period.set(periodList().firstOrNull { it.uid == uid } ?: throw IllegalArgumentException("no period $uid"))

    companion object {
        @JvmField val EMPTY = Timeline()
    }
}

/** The playlist's timeline: each media source's timeline one after another. */
class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
    /** The playlist's entries as last seen, in window order (no shuffle mode: the shuffle order is not followed). */
    constructor(snapshots: List<MediaSourceHolderSnapshot>, shuffleOrder: ShuffleOrder) :
        this(snapshots.map { it.timeline }.toTypedArray())

    override fun periodList(): List<Period> = timelines.flatMap { it.periodList() }
}

/** A playlist entry as last seen: its uid and the timeline its source reported. */
class MediaSourceHolderSnapshot(@JvmField val uid: Any, @JvmField var timeline: Timeline)

/** Where playback stands: the timeline, the playing period and positions in it. */
class PlaybackInfo(
    @JvmField val timeline: Timeline,
    @JvmField val periodId: SourceMediaPeriodId,
    @JvmField val positionUs: Long,
    @JvmField val discontinuityStartPositionUs: Long,
    @JvmField val playbackState: Int = 1,
    @JvmField val playbackError: PlaybackException? = null,
    @JvmField val playWhenReady: Boolean = false,
    @JvmField val playbackSuppressionReason: Int = 0,
    @JvmField val loadingMediaPeriodId: SourceMediaPeriodId = periodId,
    /** When positionUs was taken (elapsed realtime, ms): a playing position advances from it. */
    @JvmField val updateTimeMs: Long = android.os.SystemClock.elapsedRealtime(),
) {
    @JvmField var bufferedPositionUs = positionUs
    @JvmField var totalBufferedDurationUs = 0L

    private fun copy(
        timeline: Timeline = this.timeline, periodId: SourceMediaPeriodId = this.periodId, positionUs: Long = this.positionUs,
        playbackState: Int = this.playbackState, playbackError: PlaybackException? = this.playbackError,
        playWhenReady: Boolean = this.playWhenReady, suppression: Int = this.playbackSuppressionReason,
        loadingMediaPeriodId: SourceMediaPeriodId = this.loadingMediaPeriodId,
    ) = PlaybackInfo(timeline, periodId, positionUs, discontinuityStartPositionUs, playbackState, playbackError,
        playWhenReady, suppression, loadingMediaPeriodId).also {
        it.bufferedPositionUs = bufferedPositionUs
        it.totalBufferedDurationUs = totalBufferedDurationUs
    }

    fun copyWithPlaybackState(state: Int) = copy(playbackState = state)

    fun copyWithPlaybackError(error: PlaybackException?) = copy(playbackError = error)

    fun copyWithPlayWhenReady(playWhenReady: Boolean, suppression: Int) =
        copy(playWhenReady = playWhenReady, suppression = suppression)

    fun copyWithLoadingMediaPeriodId(id: SourceMediaPeriodId) = copy(loadingMediaPeriodId = id)

    fun copyWithTimeline(timeline: Timeline) = copy(timeline = timeline)

    fun copyWithPosition(periodId: SourceMediaPeriodId, positionUs: Long) =
        copy(periodId = periodId, positionUs = positionUs, loadingMediaPeriodId = periodId)

    /** The position now: a ready, playing, unsuppressed player advances from positionUs, up to the period's end. */
    fun currentPositionUs(): Long {
        if (playbackState != 3 || !playWhenReady || playbackSuppressionReason != 0) return positionUs
        val now = positionUs + (android.os.SystemClock.elapsedRealtime() - updateTimeMs) * 1000
        val duration = timeline.periodList().firstOrNull { it.uid == periodId.periodUid }?.durationUs ?: -9223372036854775807L
        return if (duration == -9223372036854775807L) now else minOf(now, duration)
    }
}

/** An update from the playback thread, with how many of the application's operations it acknowledges. */
class PlaybackInfoUpdate(@JvmField var playbackInfo: PlaybackInfo) {
    @JvmField var operationAcks = 0
    @JvmField var positionDiscontinuity = false
    @JvmField var discontinuityReason = 0
    @JvmField var hasPlayWhenReadyChangeReason = false
    @JvmField var playWhenReadyChangeReason = 0
}

/** A media format, as far as the video events name it. */
class Format(@JvmField val sampleMimeType: String?, @JvmField val width: Int = -1, @JvmField val height: Int = -1)

/** A new state computed from the current one. */
fun interface StateTransform {
    fun apply(state: Any?): Any?
}

/** What the player tells its application listeners. */
interface PlayerListener {
    fun onVideoSizeChanged(videoSize: VideoSize) {}
    fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    fun onPositionDiscontinuity(reason: Int) {}
    fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {}
    fun onRenderedFirstFrame() {}
    fun onIsLoadingChanged(isLoading: Boolean) {}
    fun onPlaybackStateChanged(playbackState: Int) {}
    fun onCues(cues: List<*>) {}
    fun onPlayerError(error: PlaybackException) {}
    fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    fun onSurfaceSizeChanged(width: Int, height: Int) {}
    fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    fun onEvents(player: Player, events: Player.Events) {}
    fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    fun onPlayerErrorChanged(error: PlaybackException?) {}
    fun onTracksChanged(tracks: Tracks) {}
    fun onCues(cueGroup: CueGroup) {}
    fun onIsPlayingChanged(isPlaying: Boolean) {}
    fun onLoadingChanged(isLoading: Boolean) {}
    fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    fun onMetadata(metadata: Metadata) {}
    fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    fun onRepeatModeChanged(repeatMode: Int) {}
    fun onSeekProcessed() {}
}

/** Event 25: the video size changed. */
class VideoSizeChangedEvent(private val videoSize: VideoSize) : Event {
    override fun invoke(listener: Any?) {
        (listener as PlayerListener).onVideoSizeChanged(videoSize)
    }
}

/** What the analytics collector tells its listeners. */
interface AnalyticsListener {
    fun onVideoDisabled(eventTime: EventTime, counters: DecoderCounters) {}
    fun onVideoInputFormatChanged(eventTime: EventTime) {}
    fun onRenderedFirstFrame(eventTime: EventTime, output: Any?, renderTimeMs: Long) {}
}

/** An analytics event that carries only its kind; kind 21 is a new video input format. */
class PlayerEventAction(private val kind: Int) : Event {
    @JvmField var eventTime: EventTime? = null

    override fun invoke(listener: Any?) {
        val time = eventTime ?: return
        if (kind == 21) (listener as AnalyticsListener).onVideoInputFormatChanged(time)
    }
}

/** The periods being played and read. */
class MediaPeriodQueueTracker {
    @JvmField var playingMediaPeriod: SourceMediaPeriodId? = null
    @JvmField var readingMediaPeriod: SourceMediaPeriodId? = null
}

/** Stamps analytics events with the current time and period and hands them to its listeners. */
class AnalyticsCollector {
    @JvmField val mediaPeriodQueueTracker = MediaPeriodQueueTracker()
    @JvmField var timeline: Timeline = Timeline.EMPTY
    @JvmField val listeners = CopyOnWriteArrayList<AnalyticsListener>()
    /** The handler of the player's application thread, where the collector reports. */
    lateinit var handler: HandlerWrapper

    /** Drops every listener: the player is released. */
    fun release() = listeners.clear()

    /** Now, in the window of the given period (one window per period); -1 without a period. */
    fun generateEventTime(periodId: SourceMediaPeriodId?): EventTime =
        EventTime(android.os.SystemClock.elapsedRealtime(),
            periodId?.let { id -> timeline.periodList().indexOfFirst { it.uid == id.periodUid } } ?: -1)

    fun generateReadingMediaPeriodEventTime(): EventTime = generateEventTime(mediaPeriodQueueTracker.readingMediaPeriod)

    /** The two calls under the names the video events use. */
    fun createEventTime(): EventTime = generateReadingMediaPeriodEventTime()

    fun dispatch(eventTime: EventTime, eventId: Int, event: Event) = sendEvent(eventTime, eventId, event)

    fun sendEvent(eventTime: EventTime, eventId: Int, event: Event) {
        if (event is PlayerEventAction) event.eventTime = eventTime
        for (listener in listeners) event.invoke(listener)
    }
}
