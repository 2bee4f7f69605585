/*
 * Acts as a two-argument step function whose meaning depends on kind. Kind 0 closes a Bluetooth
 * profile proxy through the receiver's adapter. Every other kind treats the receiver as a
 * PlaybackSession, first as its pending StepItem list and second as a continuation. selectIndex
 * picks one entry and the when dispatches on it; several branches remove the handled entry and
 * related earlier ones in place, so the caller's list shrinks between calls. Steps that may
 * suspend are started directly on the given continuation and return COROUTINE_SUSPENDED when they
 * suspend.
 */
package app.dispatch

import android.bluetooth.BluetoothProfile
import camera.state.ActionItem
import camera.state.ConfigItem
import camera.state.JumpItem
import camera.state.MarkerItem
import camera.state.PlaybackItem
import camera.state.PlaybackSession
import camera.state.ResetItem
import camera.state.StepItem
import camera.state.StepToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import app.util.WhenBranches

class StepFunction(
    val kind: Int,
    val receiver: Any,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Unit when the step completes synchronously, COROUTINE_SUSPENDED when a started step
     * suspends, and null only from the unmatched branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        if (kind == 0) {
            val profileType = (first as Number).toInt()
            val profile = second as BluetoothProfile
            // Any exception here, including a failed cast of the receiver, is swallowed and Unit
            // is still returned.
            try {
                (receiver as ClassicConnection).adapter.closeProfileProxy(profileType, profile)
            } catch (e: Exception) {
            }
            return Unit
        }
        // The list must be mutable, because branches remove entries from it.
        val list = first as MutableList<StepItem>
        val continuation = second as Continuation<Unit>
        val session = receiver as PlaybackSession
        // An empty list still yields index 0, so list[index] throws IndexOutOfBoundsException.
        val index: Int = selectIndex(list, session)
        when (val token = list[index]) {
            StepToken.SKIP -> list.removeAt(index)
            StepToken.PAUSE -> {
                // The lambda starts without a dispatcher hop, so drainPending runs on the calling
                // thread until it first suspends; if it suspends, the continuation is resumed
                // later with its outcome.
                val step: suspend () -> Unit = { session.drainPending(list) }
                val outcome = step.startCoroutineUninterceptedOrReturn(continuation)
                return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
            }
            StepToken.RELEASE -> {
                session.cache?.release()
                session.currentSession = null
                list.removeAt(index)
                // cutIndex tracks where the released token stood as earlier entries are removed,
                // so only entries before it are swept and later ones stay. Example: [Playback,
                // Config, Marker, RELEASE] detaches the playback, drops it and the marker, and
                // leaves [Config].
                var cutIndex = index
                var i = 0
                while (i < cutIndex) {
                    val item = list[i]
                    when {
                        item == StepToken.FINISH || item == StepToken.RELEASE ||
                                item is MarkerItem || item is ResetItem -> {
                            list.removeAt(i); cutIndex--
                        }
                        item is PlaybackItem -> {
                            // detachPlayback(null) runs once for each earlier playback entry
                            // removed.
                            session.detachPlayback(null); list.removeAt(i); cutIndex--
                        }
                        else -> i++
                    }
                }
            }
            StepToken.FINISH -> {
                session.cache?.finish()
                session.currentSession = null
                list.removeAt(index)
                // Unlike the RELEASE sweep, this one keeps earlier playback, reset and RELEASE
                // entries and drops only earlier FINISH tokens and markers.
                var cutIndex = index
                var i = 0
                while (i < cutIndex) {
                    val item = list[i]
                    if (item == StepToken.FINISH || item is MarkerItem) { list.removeAt(i); cutIndex-- }
                    else i++
                }
            }
            is ActionItem -> {
                val step: suspend () -> Unit = { session.handleAction(list, index, token) }
                val outcome = step.startCoroutineUninterceptedOrReturn(continuation)
                return if (outcome === COROUTINE_SUSPENDED) outcome else Unit
            }
            is PlaybackItem -> session.applyPlayback(list, index, token, true)
            is ResetItem -> session.applyReset(list, index, token)
            is ConfigItem -> {
                var config = session.baseConfig
                session.activeKey = token.key
                val overrides = token.config
                session.activeConfig = overrides
                if (overrides.isNotEmpty()) {
                    // The overrides are put first and the base second, so a key present in both
                    // keeps the base value: base {a=1} with overrides {a=2, b=3} gives {a=1, b=3}.
                    // Empty overrides leave mergedConfig set to the base map itself.
                    config = buildMap {
                        putAll(overrides)
                        putAll(config)
                    }
                }
                session.mergedConfig = config
                list.removeAt(index)
                // Only ConfigItems before the applied one are removed; a later ConfigItem stays
                // pending.
                var cutIndex = index
                var i = 0
                while (i < cutIndex) {
                    if (list[i] is ConfigItem) { list.removeAt(i); cutIndex--; }
                    else i++
                }
                // Publishing happens only after every config field is set and the list is trimmed.
                session.publishConfig()
            }
            is JumpItem -> throw NullPointerException()
            is MarkerItem -> session.applyMarker(list, true, index)
            else -> {
                WhenBranches.unmatched()
                return null
            }
        }
        return Unit
    }

    // Picks the entry to handle next: the last control token, else the last action,
    // else from the leading config/jump/marker run, else a pending playback or reset.
    private fun selectIndex(list: List<StepItem>, session: PlaybackSession): Int {
        // A single entry is taken whatever its type.
        if (list.size == 1) return 0
        var lastAction = -1
        // Scanning from the end makes the first control token found the last one in the list, and
        // lets lastAction keep the highest-index ActionItem.
        for (i in list.size - 1 downTo 0) {
            val item = list[i]
            if (item == StepToken.RELEASE || item == StepToken.SKIP ||
                item == StepToken.FINISH || item == StepToken.PAUSE
            ) {
                return i
            }
            if (item is ActionItem && lastAction < 0) lastAction = i
        }
        if (lastAction >= 0) return lastAction
        var lastConfig = -1
        var lastJump = -1
        var i = 0
        // Only the leading run of config, jump and marker entries counts, and the first other
        // entry ends it. Example: [Marker, Config, Marker, Playback, Config] with no tokens or
        // actions returns 1, not 4.
        while (i < list.size) {
            val item = list[i]
            if (item is ConfigItem) lastConfig = i
            else if (item is JumpItem) lastJump = i
            else if (item !is MarkerItem) break
            i++
        }
        if (lastConfig >= 0) return lastConfig
        if (lastJump >= 0) return lastJump
        // Playback and reset entries are considered only while a session is current and its policy
        // is enabled, and then the first one in the list wins.
        if (session.currentSession != null && session.policy.isEnabled()) {
            for (j in list.indices) {
                val item = list[j]
                if (item is PlaybackItem || item is ResetItem) return j
            }
        }
        var lastMarker = -1
        var k = 0
        // With no better choice, the last marker of the leading marker run is picked, or index 0
        // when the list does not start with a marker.
        while (k < list.size && list[k] is MarkerItem) {
            lastMarker = k
            k++
        }
        return if (lastMarker < 0) 0 else lastMarker
    }
}
