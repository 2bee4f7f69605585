// Stand-in for CameraX camera-pipe's thread holder (CameraX is not served): the executor the camera is opened on
// (API 28+), made when first used, and the handler older APIs take.
package camera

import android.os.Handler
import java.util.concurrent.Executor

class CameraThreads(@JvmField val executor: Lazy<Executor>, private val cameraHandler: Handler) {
    fun handler(): Handler = cameraHandler
}
