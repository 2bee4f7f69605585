// Stand-ins for camera-pipe's device manager requests (camera-pipe is not served): opening a camera and reading the
// manager's state, beside the close requests (CloseByIdRequest, IteratorState) of the first commit.
package app.camera2

import app.camera.CameraAddress
import camera.state.LaunchEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Opens the camera its holder names, in one session with the cameras at [sharedAddresses]. */
class PendingRequest(@JvmField val holder: CameraHolder, @JvmField val sharedAddresses: List<CameraAddress>) : CameraRequest()

/** A camera being opened: its address, and the result its opener waits for (null when the request was dropped). */
class CameraHolder(@JvmField val address: String) {
    @JvmField
    val result = CompletableDeferred<Any?>()

    fun complete(value: Any?) = result.complete(value)
}

/** Reads the device manager's state; it runs before the other requests. */
class StateHolder : CameraRequest()

/** A state event's launch (kind 9 of camera-pipe's merged suspend lambdas): runs the event's block. */
class AudioFilterObserver(
    private val event: LaunchEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = event.block(scope)
}
