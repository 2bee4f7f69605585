// Stand-in for camera-pipe's camera state controller (camera-pipe is not served): it publishes the camera's current
// state, and the state events that launch work run in its scope.
package camera.state

import kotlinx.coroutines.CoroutineScope

sealed interface CameraStateEvent

/** The camera closed: its published state clears. */
class ClosedEvent : CameraStateEvent

/** Work to start in the controller's scope. */
class LaunchEvent(@JvmField val block: suspend CoroutineScope.() -> Unit) : CameraStateEvent

class CameraStateController(@JvmField val scope: CoroutineScope) {
    @Volatile
    var state: Any? = null
        private set

    fun publish(state: Any?) {
        this.state = state
    }
}
