// Stand-in for kotlinx.coroutines' builder facade and job-state helpers (internal in the served library).
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object BuildersKt {
    /** The state a completing coroutine answers while it still waits for its children. */
    @JvmField
    val waitingChildren = Any()

    /** launch with its defaults: bit 1 of [mask] means [context] was left out, bit 2 [start]. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /** A completed state as its value: a boxed incomplete state gives what it holds. */
    @JvmStatic
    fun unboxState(state: Any?): Any? = if (state is BoxedState) state.state else state
}

/** An incomplete state put in a completed coroutine's result. */
class BoxedState(@JvmField val state: Any?)

/** A coroutine's failed result: its error, and whether that error was handled. */
class FailedState(@JvmField val error: Throwable, @JvmField val handled: Boolean)

/** A failure of the dispatcher itself (not of the block), with the cause it wraps. */
class DispatchFailure(@JvmField val originalCause: Throwable) : Exception(originalCause)

/** A timeout raised by [coroutine]. */
class CoroutineTimeoutException(message: String, @JvmField val coroutine: Any?) : java.util.concurrent.CancellationException(message)
