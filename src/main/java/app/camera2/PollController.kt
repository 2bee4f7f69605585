@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Polls its source, keeping the last two answers in the poll's continuation (the first commit holds the suspending
 * poll only as its compiled continuation, SuspendContinuation).
 */
class PollController(private val source: () -> Any?) {
    suspend fun poll(): Any? = suspendCoroutineUninterceptedOrReturn { poll(this, SuspendContinuation(this, it as ContinuationImpl)) }

    companion object {
        internal fun poll(owner: PollController, continuation: SuspendContinuation): Any? {
            val latest = continuation.firstRef ?: Ref.ObjectRef<Any?>().also { continuation.firstRef = it }
            val previous = continuation.secondRef ?: Ref.ObjectRef<Any?>().also { continuation.secondRef = it }
            previous.element = latest.element
            latest.element = owner.source()
            return latest.element
        }
    }
}
