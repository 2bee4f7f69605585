// Stand-in for the analytics collector's posted task of media3's ExoPlayer (its internals are not public): kind 10
// releases the collector on its handler's thread.
package tasks

import player.AnalyticsCollector

class CollectorTask(@JvmField val collector: AnalyticsCollector, @JvmField val kind: Int) : Runnable {
    override fun run() {
        if (kind == 10) collector.release()
    }
}
