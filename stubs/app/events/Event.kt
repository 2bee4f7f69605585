// Stand-in for media3's ListenerSet.Event (under the code's own names): what one queued event does to each listener.
package app.events

fun interface Event {
    fun invoke(listener: Any?)
}
