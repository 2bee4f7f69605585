// Stand-in for media3's ListenerSet.Event (under the code's own names): what is done to each listener. It is
// app.events.Event under the name part of the code gives it.
package common

import app.events.Event

interface ListenerEvent : Event {
    override fun invoke(t: Any?)
}
