package app.callbacks

import diskcache.ShowHideStateMapper

/** Posted work of the network-events stream: kind 10 publishes the network state for the callback with that code. */
class CacheUpdateRunnable(val code: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        (target as ShowHideStateMapper).publish(code)
    }
}
