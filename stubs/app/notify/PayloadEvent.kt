// Stand-in for a media3 player event carrying a payload (under the code's own names): each listener that takes payloads
// gets it with its source.
package app.notify

import app.events.Event

class PayloadEvent(@JvmField val holder: Any?, @JvmField val payload: Any?) : Event {
    fun interface Listener {
        fun onPayload(holder: Any?, payload: Any?)
    }

    override fun invoke(listener: Any?) {
        (listener as? Listener)?.onPayload(holder, payload)
    }
}
