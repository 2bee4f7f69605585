// Stand-in for media3's player listener event (under the code's own names) that the R8-merged app.dispatch.CallbackTask
// (kind 3) sends; the code makes only kind 24, the first rendered frame.
package app.actions

import app.events.Event
import player.PlayerListener

class ProfileAction(@Suppress("UNUSED_PARAMETER") kind: Int) : Event {
    override fun invoke(listener: Any?) {
        (listener as PlayerListener).onRenderedFirstFrame()
    }
}
