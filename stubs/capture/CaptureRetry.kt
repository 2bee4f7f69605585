// Stand-ins for a camera pipeline's capture retry (the camera stack is not served) that the R8-merged
// app.dispatch.DispatchLambda (kind 6) runs: a capture session that submits capture entries in its owner's scope,
// and the block that submits an entry again.
package capture

import kotlinx.coroutines.CoroutineScope

/** The settings a capture was asked with. */
class CaptureConfig

/** One capture request and the settings it goes with. */
class CaptureEntry(@JvmField val config: CaptureConfig)

/** What owns a capture session: the scope its work runs in. */
class CaptureOwner(@JvmField val scope: CoroutineScope)

/** Submits capture entries through [submit], in [owner]'s scope. */
class CaptureSession(@JvmField val owner: CaptureOwner, @JvmField val submit: suspend (CaptureEntry) -> Unit)

/** Submits [entry] to [session] once more. */
class RetryBlock(
    private val session: CaptureSession,
    private val entry: CaptureEntry,
    @Suppress("UNUSED_PARAMETER") previous: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        session.submit(entry)
    }
}
