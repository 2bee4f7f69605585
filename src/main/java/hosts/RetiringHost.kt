package hosts

import app.dispatch.GlassesChannel

/** The previous glasses device still being released, if any: a new connection waits until it is gone. */
object RetiringHost {
    @JvmStatic
    fun current(): Any? {
        val queue = GlassesChannel.releaseQueue
        return if (queue.removeExpired()) (queue.sink as List<*>).firstOrNull() else null
    }
}
