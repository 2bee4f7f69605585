// Stand-in for media3's player state that the metrics registration and the first-frame report read
// (under the code's own names): the analytics collector whose listeners receive the player's events, the video output and the player's
// own listeners.
package player

class ProfileState(@JvmField val mediaService: AnalyticsCollector) {
    @JvmField var currentOutput: Any? = null
    @JvmField val listeners = PlayerListeners()
    /** Whether silence is skipped; a change is posted to [events], the player's own listeners. */
    @JvmField var enabled = false
    @JvmField val events = listeners
}
