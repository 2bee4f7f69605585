// Stand-in for media3's player state that the metrics registration and the first-frame report read (media3 is not
// served): the analytics collector whose listeners receive the player's events, the video output and the player's
// own listeners.
package player

import app.events.Event
import java.util.concurrent.CopyOnWriteArrayList

class ProfileState(@JvmField val mediaService: AnalyticsCollector) {
    @JvmField var currentOutput: Any? = null
    @JvmField val listeners = PlayerListeners()
}

/** The player's application listeners; an event is done to each of them. */
class PlayerListeners {
    @JvmField val listeners = CopyOnWriteArrayList<Any?>()

    fun sendEvent(eventId: Int, event: Event) {
        for (listener in listeners) event.invoke(listener)
    }
}
