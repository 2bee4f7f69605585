/*
 * Holds the suspended state of PollController.poll between resumptions. The label records where to
 * continue and the two ObjectRef fields carry mutable locals; each resumption stores the result
 * and calls poll again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Continuation state for PollController.poll.
internal class SuspendContinuation(val owner: PollController, impl: ContinuationImpl) : ContinuationImpl(impl) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var firstRef: Ref.ObjectRef<Any?>? = null
    var secondRef: Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resumption.
        label = label or Int.MIN_VALUE
        return PollController.poll(owner, this)
    }
}
