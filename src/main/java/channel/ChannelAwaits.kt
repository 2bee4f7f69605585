package channel

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the channel is closed, then invokes [block].
 * [block] is also invoked when the wait fails or is cancelled.
 *
 * This function must be invoked from the producer context,
 * otherwise it throws [IllegalStateException].
 */
public suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
    // Compares by identity with the producer's own Job, so a call from any other coroutine fails
    // before suspending.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs on close, cancellation or failure alike, so cleanup always follows the wait.
        block()
    }
}
