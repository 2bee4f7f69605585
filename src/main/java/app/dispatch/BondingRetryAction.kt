/*
 * Runs one bonding retry check: it first removes its own task from pendingTasks and clears
 * timeoutTask if that is the same task, then stops unless generation and the BONDING state still
 * match, so stale timers do nothing. In classic mode the connection fails once connectRetries
 * reaches 8 instead of checking the bond again.
 */
package app.dispatch

import kotlin.jvm.internal.Ref

class BondingRetryAction(
    val manager: ClassicBluetoothConnector,
    val task: Ref.ObjectRef<BondingTask>,
    val generation: Int,
    val isClassic: Boolean
): () -> Unit {

    override fun invoke() {
        manager.pendingTasks.remove(task.element)
        if (manager.timeoutTask === task.element) {
            manager.timeoutTask = null
        }
        if (generation != manager.generation || manager.state != ConnectionPhase.BONDING) return
        if (isClassic) {
            val retries = manager.connectRetries + 1
            manager.connectRetries = retries
            if (retries >= 8) {
                manager.fail("classic pairing wait exhausted")
                return
            }
        }
        manager.checkBondState()
    }
}
