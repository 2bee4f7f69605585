// Stand-in for media3's analytics event of a first rendered frame (under the code's own names), as the R8-merged
// app.dispatch.CallbackTask (kinds 2 and 3, one for each player) sends it.
package app.analytics

import analytics.EventTime
import app.events.Event
import player.AnalyticsListener

class EventTask(
    private val eventTime: EventTime,
    private val output: Any?,
    private val renderTimeMs: Long,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Event {
    override fun invoke(listener: Any?) {
        (listener as AnalyticsListener).onRenderedFirstFrame(eventTime, output, renderTimeMs)
    }
}
