// Stand-ins for media3's player state pieces (media3 is not served) that the R8-merged app.dispatch.SwitchRunnable2
// reads when it applies a playback info update or reports video events: the timeline and its periods, the playback
// info and its pending update, the video format, and the analytics events. They hold what they are given.
package player

import analytics.EventTime
import app.events.Event
import decoder.DecoderCounters
import source.SourceMediaPeriodId
import video.VideoSize
import java.util.concurrent.CopyOnWriteArrayList

/** Periods in playing order; a timeline with none is empty. */
open class Timeline(private val periods: List<Period> = emptyList()) {
    /** One period: its uid and where it starts in its window. */
    class Period(@JvmField var uid: Any? = null, @JvmField var positionInWindowUs: Long = 0L) {
        fun set(other: Period): Period = apply { uid = other.uid; positionInWindowUs = other.positionInWindowUs }
    }

    open fun periodList(): List<Period> = periods

    fun isEmpty(): Boolean = periodList().isEmpty()

    /** Copies the period with this uid into [period]; an unknown uid throws. */
    fun getPeriodByUid(uid: Any, period: Period): Period =
        period.set(periodList().firstOrNull { it.uid == uid } ?: throw IllegalArgumentException("no period $uid"))

    companion object {
        @JvmField val EMPTY = Timeline()
    }
}

/** The playlist's timeline: each media source's timeline one after another. */
class PlaylistTimeline(@JvmField val timelines: Array<Timeline>) : Timeline() {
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
)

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
    fun onRenderedFirstFrame() {}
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
