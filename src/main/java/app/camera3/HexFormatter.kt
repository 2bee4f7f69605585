@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera3

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * A suspending step that the first commit holds only as its compiled continuation (SuspendingContinuation): it
 * answers the result handed to that continuation (none on its first run).
 */
class HexFormatter {
    suspend fun resume(): Any? = suspendCoroutineUninterceptedOrReturn { resume(SuspendingContinuation(this, it as ContinuationImpl)) }

    internal fun resume(continuation: SuspendingContinuation): Any? {
        val result = continuation.result
        return if (result is Result<*>) result.getOrThrow() else result
    }
}
