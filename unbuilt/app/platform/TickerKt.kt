package app.platform

import nk.g0_2
import nk.m0_2
import channel.w_2

/**
 * Implements fixed delay strategy
 */
internal suspend fun timerFlow(period: Long, initialDelay: Long, collector: w_2<Unit>) {
    // The period is checked only at the deadline; sub-millisecond remainders are truncated at each
    // division by 1_000_000.
    m0_2.a(initialDelay)
    while (true) {
        collector.j(Unit)
        m0_2.a(period)
    }
}

/**
 * Implements fixed period strategy
 */
internal suspend fun tickerFlow(period: Long, initialDelay: Long, collector: w_2<Unit>) {
    var startTime = System.nanoTime() + g0_2.d(initialDelay)
    m0_2.a(initialDelay)
    val periodNanos = g0_2.d(period)
    var nextTime = startTime + periodNanos
    collector.j(Unit)

    while (true) {
        val currentTime = System.nanoTime()
        // A late tick is clamped to zero, so the wait is never negative.
        var sleepNanos = (nextTime - currentTime).coerceAtLeast(0)
        // A zero period skips realignment, since the modulo would divide by zero.
        if (sleepNanos == 0L && periodNanos != 0L) {
            // the deadline has already passed: realign to the next period boundary
            startTime = currentTime + (periodNanos - (currentTime - nextTime) % periodNanos)
            // Example: period 100 ns and 30 ns late gives startTime = currentTime + 70.
            sleepNanos = startTime - currentTime
            m0_2.a(sleepNanos / 1_000_000L)
        } else {
            startTime = nextTime
            m0_2.a(sleepNanos / 1_000_000L)
        }
        nextTime = startTime + periodNanos
        collector.j(Unit)
    }
}
