// Stand-in for the session event dispatcher that the frame cache's coroutine hands events to (a library the code
// names only here): it passes each event to its handler.
package events

fun interface Dispatcher {
    fun onEvent(session: Session, event: String)
}

/** The session an event belongs to. */
class Session(@JvmField val id: String)
