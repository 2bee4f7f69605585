// Stand-in for the player listener events of media3's ExoPlayer (its internals are not public): kind 18 tells a
// listener that the player's release timed out.
package unnamed

import androidx.media3.common.PlaybackException
import app.events.Event
import player.PlayerListener
import java.util.concurrent.TimeoutException

class PlayerEventLambdas(@JvmField val kind: Int) : Event {
    override fun invoke(listener: Any?) {
        if (kind == 18) {
            (listener as PlayerListener).onPlayerError(
                PlaybackException("Player release timed out.", TimeoutException(), PlaybackException.ERROR_CODE_TIMEOUT))
        }
    }
}
