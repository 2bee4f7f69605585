/*
 * Supplies SystemClock.elapsedRealtime(), milliseconds since boot including sleep, as a
 * no-argument function.
 */
package app.dispatch

import android.os.SystemClock

object ElapsedRealtimeSupplier : Function0<Long> {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
