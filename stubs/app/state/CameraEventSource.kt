// Stand-in for camera-pipe's camera availability events (camera-pipe is not served).
package app.state

import kotlinx.coroutines.flow.MutableSharedFlow

/** A camera became available or unavailable. */
data class CameraEvent(val cameraId: String, val available: Boolean)

class CameraEventSource {
    @JvmField
    val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
}
