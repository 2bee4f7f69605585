// Stand-in for kotlinx.coroutines' scope coroutine (internal in the served library): the coroutine of a scoped block
// that hands its final state back to the caller's continuation.
package dispatch

import coroutines.FailedState
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ScopedCoroutine<in T>(
    override val context: CoroutineContext,
    @JvmField val uCont: Continuation<T>,
) : Continuation<T> {
    /** The state the coroutine completed with, or null while it runs. */
    @Volatile
    var state: Any? = null
        private set

    /** Marks the coroutine completed with [state] (a value or a [FailedState]). */
    fun markCompleted(state: Any?) {
        this.state = state
    }

    /** Completes the coroutine with [result]; it has no children to wait for, so the state is final at once. */
    fun makeCompleting(result: Any?): Any? {
        markCompleted(result)
        return result
    }

    /** Runs once the coroutine completed without suspending: nothing is left to resume. */
    open fun afterCompletion() {}

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<T>) {
        markCompleted(result.exceptionOrNull()?.let { FailedState(it, false) } ?: result.getOrNull())
        uCont.resumeWith(result)
    }
}
