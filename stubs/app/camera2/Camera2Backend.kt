// Stand-ins for camera-pipe's Camera2 backend (camera-pipe is not served): its open cameras, the device manager's
// request queue and host state, the open-camera call's owner, and the camera state callback with its closed state.
// No camera runs here: each piece holds what its caller reads.
package app.camera2

import android.hardware.camera2.CameraDevice
import app.camera.CameraError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class Camera2Backend(@JvmField val deviceManager: Camera2DeviceManager) {
    @JvmField
    val lock = Any()

    /** The cameras opened through this backend (read under [lock]). */
    @JvmField
    val activeCameras = ArrayList<Camera2CameraController>()
}

class Camera2DeviceManager(@JvmField val host: Any?) {
    @JvmField
    val requestQueue = RequestQueue()
}

class RequestQueue {
    @JvmField
    val channel = Channel<CameraRequest>(Channel.UNLIMITED)
}

/** The device manager's host: its state is ready once the backend shuts down or starts. */
class Camera2DeviceHost {
    @JvmField
    val state = HostState()
}

class HostState {
    @JvmField
    val ready = CompletableDeferred<Unit>()
}

/** One camera's controller: [awaitClosed] answers whether it closed. */
class Camera2CameraController {
    private val closed = CompletableDeferred<Boolean>()

    fun close() {
        closed.complete(true)
    }

    suspend fun awaitClosed(): Boolean = closed.await()
}

/** What opens a camera: its session (the merged camera session class, whose S opens by id). */
class MessageOwner(@JvmField val session: Any?)

/** A camera's state callback, told each change as a state (opened device, or why it closed). */
open class CameraStateCallback : CameraDevice.StateCallback() {
    @Volatile
    var lastState: Any? = null
        private set

    open fun onStateChanged(camera: CameraDevice?, state: Any) {
        lastState = state
    }

    override fun onOpened(camera: CameraDevice) = onStateChanged(camera, camera)

    override fun onDisconnected(camera: CameraDevice) =
        onStateChanged(camera, CameraClosedState(RetainedRequest.CAMERA2_DISCONNECTED, null, null, 6))

    override fun onError(camera: CameraDevice, error: Int) =
        onStateChanged(camera, CameraClosedState(RetainedRequest.CAMERA2_ERROR, CameraError(error), null, 4))
}

/** Why a camera closed, with its error and cause ([defaults]: which of them were left out). */
class CameraClosedState(
    @JvmField val reason: RetainedRequest,
    @JvmField val error: CameraError?,
    @JvmField val cause: Throwable?,
    @JvmField val defaults: Int,
)

/** Hands a camera's events (those for [cameraId]) to its listener. */
class CameraEventCollector(@JvmField val kind: Int, private val cameraId: String, private val listener: Any?) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (value is app.state.CameraEvent && value.cameraId == cameraId) (listener as (Any?) -> Unit)(value)
    }
}
