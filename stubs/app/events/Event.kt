// Stand-in for media3's ListenerSet.Event (media3 is not served): what one queued event does to each listener.
package app.events

fun interface Event {
    fun invoke(listener: Any?)
}
