/*
 * Polls, via the channel's main handler, whether a BLE connection's command channel becomes ready
 * before a deadline, and disconnects if it does not. Each run reposts the Runnable held in
 * checkRunnable, and deadline is shared across runs so the first run that sees state 2 fixes it.
 */
package app.dispatch

import android.os.SystemClock
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.CRPBleDevice
import kotlin.jvm.internal.Ref

class GattWaitRunnable(
    val channel: GlassesChannel,
    val session: Long,
    val connection: CRPBleConnection,
    val deadline: Ref.ObjectRef<Long>,
    val dev: CRPBleDevice,
    val gattReadyTimeout: Long,
    val maxTimeoutMs: Long,
    val checkRunnable: Ref.ObjectRef<Runnable>
): Runnable {

    override fun run() {
        val busy = channel
        val connSession = session
        val currentConnection = connection
        val device = dev
        if (!busy.isConnectionCurrent(connSession, currentConnection) || busy.disconnecting || busy.linkUp) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        if (deadline.element == null) {
            if (busy.getConnectionState(device) == 2) {
                // gattReadyTimeout is an absolute elapsedRealtime time; e.g. now 10000,
                // gattReadyTimeout 12000 and maxTimeoutMs 20000 give max(12000, 15000) = 15000,
                // then min(15000, 20000) = 15000.
                val nextDeadline = Math.max(gattReadyTimeout, now + 5000)
                deadline.element = Math.min(nextDeadline, maxTimeoutMs)
                busy.logDiag("GATT 已连接，等待命令通道就绪")
            }
        }
        val gattReadyTimeout = deadline.element ?: gattReadyTimeout
        if (now >= gattReadyTimeout) {
            if (!busy.isConnectionCurrent(connSession, currentConnection) || busy.linkUp) {
                return
            }
            busy.connectCheck = null
            busy.logDiag("连接命令就绪探测超时")
            busy.disconnect(DisconnectCallback(busy, 0))
            return
        }
        // The next check waits at most 250 ms, or less when the deadline is nearer, e.g. 100 ms
        // left gives 100.
        busy.mainHandler.postDelayed(checkRunnable.element, Math.min(250L, gattReadyTimeout - now))
    }
}
