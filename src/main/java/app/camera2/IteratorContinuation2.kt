/*
 * Holds the suspended state of StateMachine.process between resumptions. The label records where
 * to continue, and the key, request, iterator and target fields keep the values that process needs
 * after it suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for StateMachine.process.
internal class IteratorContinuation2(val owner: StateMachine, impl: ContinuationImpl) : ContinuationImpl(impl) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var key: String? = null
    var request: PendingRequest? = null
    var iterator: Iterator<*>? = null
    var target: Callback? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resumption.
        label = label or Int.MIN_VALUE
        return owner.process(null, null, this)
    }
}
