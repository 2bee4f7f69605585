/*
 * Two coroutine loops send Unit into a channel forever. timerFlow waits a fixed pause after each
 * send, so time spent in send adds drift. tickerFlow plans each tick against System.nanoTime
 * deadlines and jumps to the next period boundary when it falls behind. Both suspend in send, so a
 * slow receiver delays every later tick.
 */
package app.platform

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay

/**
 * Implements fixed delay strategy
 */
internal suspend fun timerFlow(period: Long, initialDelay: Long, collector: SendChannel<Unit>) {
    delay(initialDelay)
    while (true) {
        collector.send(Unit)
        delay(period)
    }
}

/**
 * Implements fixed period strategy
 */
internal suspend fun tickerFlow(period: Long, initialDelay: Long, collector: SendChannel<Unit>) {
    var startTime = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(initialDelay)
    delay(initialDelay)
    val periodNanos = TimeUnit.MILLISECONDS.toNanos(period)
    var nextTime = startTime + periodNanos
    collector.send(Unit)

    while (true) {
        val currentTime = System.nanoTime()
        var sleepNanos = (nextTime - currentTime).coerceAtLeast(0)
        if (sleepNanos == 0L && periodNanos != 0L) {
            // the deadline has already passed: realign to the next period boundary
            startTime = currentTime + (periodNanos - (currentTime - nextTime) % periodNanos)
            sleepNanos = startTime - currentTime
            // Integer division cuts the wait down to whole milliseconds.
            delay(sleepNanos / 1_000_000L)
        } else {
            startTime = nextTime
            delay(sleepNanos / 1_000_000L)
        }
        nextTime = startTime + periodNanos
        collector.send(Unit)
    }
}
