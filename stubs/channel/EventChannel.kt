// Stand-in for a camera pipeline's event channel (the camera stack is not served): events posted from any thread
// wait in an unbounded coroutine channel until they are received.
package channel

import kotlinx.coroutines.channels.Channel

class EventChannel {
    @JvmField val events = Channel<Any?>(Channel.UNLIMITED)

    fun post(event: Any?): Boolean = events.trySend(event).isSuccess
}
