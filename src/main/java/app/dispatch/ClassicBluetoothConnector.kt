/*
 * Drives a classic Bluetooth connection through three phases: preparing the device's Bluetooth,
 * bonding, then connecting profiles. Each step method returns early unless `state` matches its
 * phase. Each attempt is tagged with `generation`, and each asynchronous operation with
 * `sequence`. Callbacks and check actions are created with both numbers, and `isCurrentAttempt`
 * accepts a result only while neither has moved. Delayed work is posted on the handler of the
 * `ClassicAudioManager` in `host.payload` and recorded in `pendingTasks`, so `reset` can remove
 * it. Per-phase retry counters lead to `fail`, which resets and cleans up the manager.
 */
package app.dispatch

import android.util.Log
import app.bluetooth.ui.ClassicBluetoothHolder
import kotlin.jvm.internal.Ref

class ClassicBluetoothConnector(val host: ClassicBluetoothHolder) {

    /**
     * Phase gate: `waitForDeviceBt`, `checkBondState` and `connectProfiles` each act only in their
     * own phase, and `isCurrentAttempt` rejects everything while IDLE.
     */
    @JvmField var state = ConnectionPhase.IDLE
    /**
     * Attempt number, bumped by `reset`. `schedule` and `scheduleTimeout` capture it, so actions
     * from an earlier attempt can be told apart.
     */
    var generation = 0
    /**
     * Operation number. It is raised when an operation starts and again when `isCurrentAttempt`
     * accepts a result. If a callback and its timeout check both pass through `isCurrentAttempt`
     * with the same number, only the first succeeds.
     */
    var sequence = 0
    /**
     * Checked before incrementing, so at most 3 bond requests are sent; the fourth NONE result
     * fails. `reset` leaves these counters unchanged, so the caps count across attempts.
     */
    @JvmField var pairRetries = 0
    @JvmField var profileRetries = 0
    @JvmField var prepareRetries = 0
    @JvmField var connectRetries = 0
    /**
     * Insertion-ordered set of every posted runnable paired with its service, so `reset` can
     * remove each from the handler it was posted on.
     */
    val pendingTasks = LinkedHashSet<BondingTask>()
    /**
     * The single pending bonding timeout. While it is set, further `scheduleTimeout` calls are
     * ignored; `reset` clears it.
     */
    var timeoutTask: BondingTask? = null

    /**
     * Bumping both counters first invalidates every captured attempt and operation number, even
     * for callbacks that are not handler tasks. Posted runnables are then removed from their
     * handlers.
     */
    fun reset() {
        generation += 1
        sequence += 1
        state = ConnectionPhase.IDLE
        // Iterates over a copy of the set, which is cleared right after.
        for (task in pendingTasks.toList()) {
            task.service.handler.removeCallbacks(task.runnable)
        }
        pendingTasks.clear()
        timeoutTask = null
    }

    /**
     * Asks the device whether its Bluetooth is on. The first call leaves the counter at 1 and the
     * second at 2; the third pushes it to 3 and fails, so at most two queries are made.
     */
    fun waitForDeviceBt() {
        if (state != ConnectionPhase.PREPARING) return
        if (++prepareRetries > 2) {
            fail("device BT preparation exhausted")
            return
        }
        val connectionAttempt = generation
        val operation = ++sequence
        // The 3 s check is posted before the query, so a reply that never arrives still gets a
        // follow-up under the same operation number.
        schedule(3000L, ConnectionCheckAction(this, connectionAttempt, operation, 0))
        try {
            val callback = ProfileConnectionCallback(this, connectionAttempt, operation, 0)
            val service = host.payload as ClassicAudioManager
            val token = service.generation
            val connection = service.connection
            if (connection != null) {
                // With no connection, no query is sent and only the scheduled check remains. The
                // manager's own generation is passed with the callback.
                connection.queryDeviceBTEnabledState(MultiCallback(service, token, callback))
            }
        } catch (e: Exception) {
            // Any failure, including a cast failure, falls through to enabling Bluetooth directly.
            // This happens only if the operation is still current, and the check consumes it.
            if (isCurrentAttempt(connectionAttempt, operation)) enableDeviceBt()
        }
    }

    /**
     * Not gated on state. It uses code 2 for both its check and its callback, where the
     * preparation query uses 0.
     */
    fun enableDeviceBt() {
        val connectionAttempt = generation
        val operation = ++sequence
        schedule(3000L, ConnectionCheckAction(this, connectionAttempt, operation, 2))
        try {
            val callback = ProfileConnectionCallback(this, connectionAttempt, operation, 2)
            val service = host.payload as ClassicAudioManager
            val token = service.generation
            val connection = service.connection
            if (connection != null) {
                connection.enableDeviceBT(CommandResultCallback2(service, token, callback, host))
            }
        } catch (e: Exception) {
            if (isCurrentAttempt(connectionAttempt, operation)) {
                // After a failed enable request, a `StateCallback` with code 2 is posted for 2 s
                // later.
                schedule(2000L, StateCallback(this, 2))
            }
        }
    }

    fun checkBondState() {
        if (state != ConnectionPhase.BONDING) return
        // If the bond state cannot be read, the whole attempt is abandoned.
        val bondState = try {
            host.getBondState()
        } catch (e: Exception) {
            fail("bond state unavailable")
            return
        }
        when (bondState) {
            BondState.BONDED -> {
                state = ConnectionPhase.PROFILES
                connectProfiles()
            }
            // Still bonding: poll again in 4 s. Nothing is added if a timeout is already pending.
            BondState.BONDING -> scheduleTimeout(4000L, true)
            BondState.NONE -> {
                // Example: with retries at 0, 1 and 2, requests 1 to 3 are made. The next NONE
                // finds 3 and fails.
                if (pairRetries >= 3) {
                    fail("classic pairing exhausted")
                    return
                }
                pairRetries += 1
                var accepted = false
                try {
                    accepted = host.requestBrEdrBond()
                } catch (e: Exception) {
                    // A failed request is logged as not accepted
                }
                Log.i("DraveLioClassicBluetooth", "classic bond request $pairRetries accepted=$accepted")
                // Whether or not the request was accepted, the bond state is re-examined by the 8
                // s timeout.
                scheduleTimeout(8000L, false)
            }
        }
    }

    /**
     * The action receives a reference that is filled with its own task once the task object
     * exists, because the runnable must be built before the task that wraps it.
     */
    fun scheduleTimeout(delayMillis: Long, isPairingTimeout: Boolean) {
        if (timeoutTask != null) return
        val attempt = generation
        val timeoutRef = Ref.ObjectRef<BondingTask>()
        val action = BondingRetryAction(this, timeoutRef, attempt, isPairingTimeout)
        val service = host.payload as ClassicAudioManager
        val token = service.generation
        val runnable = ProfileTaskRunnable(token, 1, service, action)
        service.handler.postDelayed(runnable, delayMillis)
        val timeout = BondingTask(service, runnable)
        timeoutRef.element = timeout
        timeoutTask = timeout
        pendingTasks += timeout
    }

    /**
     * Same posting pattern as `scheduleTimeout`, but any number of these may be pending. The
     * action is wrapped with the current attempt number.
     */
    fun schedule(delayMillis: Long, action: () -> Any?) {
        val attempt = generation
        val taskRef = Ref.ObjectRef<BondingTask>()
        val scheduled = PickingItemFunction(taskRef, this, attempt, action)
        val service = host.payload as ClassicAudioManager
        val token = service.generation
        val runnable = ProfileTaskRunnable(token, 1, service, scheduled)
        service.handler.postDelayed(runnable, delayMillis)
        val task = BondingTask(service, runnable)
        taskRef.element = task
        pendingTasks += task
    }

    /**
     * Allows up to three profile connection rounds; the fourth call fails. Each round posts a 5 s
     * check with code 1 before calling `connect`.
     */
    fun connectProfiles() {
        if (state != ConnectionPhase.PROFILES) return
        if (++profileRetries > 3) {
            fail("classic profile connection exhausted")
            return
        }
        val attempt = generation
        val operation = ++sequence
        schedule(5000L, ConnectionCheckAction(this, attempt, operation, 1))
        try {
            host.connect(ProfileConnectionCallback(this, attempt, operation, 1))
        } catch (e: Exception) {
            if (isCurrentAttempt(attempt, operation)) {
                // A synchronous failure from `connect` is retried through a `StateCallback` with
                // code 1 after 4 s.
                schedule(4000L, StateCallback(this, 1))
            }
        }
    }

    // Consumes the operation number when it still belongs to the running attempt
    fun isCurrentAttempt(attempt: Int, operation: Int): Boolean {
        // Example: with generation 3 and sequence 7, the call (3, 7) returns true and sequence
        // becomes 8. A second (3, 7) then returns false.
        if (state != ConnectionPhase.IDLE && attempt == generation && operation == sequence) {
            sequence += 1
            return true
        }
        return false
    }

    /**
     * `reset` runs before `cleanup`, so no posted runnable of this attempt can fire afterwards.
     */
    fun fail(message: String) {
        Log.i("DraveLioClassicBluetooth", message)
        reset()
        (host.payload as ClassicAudioManager).cleanup()
    }
}
