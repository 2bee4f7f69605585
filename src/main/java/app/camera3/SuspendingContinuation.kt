/*
 * Keeps the label, result and flag fields of the suspended HexFormatter.resume call. When resumed,
 * invokeSuspend stores the result, sets the sign bit of resultFlags with Int.MIN_VALUE and
 * re-enters resume with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera3

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of the suspending [HexFormatter.resume] call. */
internal class SuspendingContinuation(
    @JvmField val owner: HexFormatter,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var resultFlags: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.resultFlags = this.resultFlags or Int.MIN_VALUE
        return owner.resume(this)
    }
}
