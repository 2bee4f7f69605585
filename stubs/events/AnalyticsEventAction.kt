// Stand-in for media3's analytics event lambdas (under the code's own names), merged by R8 into one class by kind:
// kind 10 tells a listener that video decoding was disabled, with the decoder's final counters.
package events

import app.events.Event
import analytics.EventTime
import decoder.DecoderCounters
import player.AnalyticsListener

class AnalyticsEventAction(private val eventTime: EventTime, private val value: Any?, private val kind: Int) : Event {
    override fun invoke(listener: Any?) {
        if (kind == 10) (listener as AnalyticsListener).onVideoDisabled(eventTime, value as DecoderCounters)
    }
}
