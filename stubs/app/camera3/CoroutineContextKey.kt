// Stand-in for camera-pipe's result adapter (camera-pipe is not served): turns a finished frame into the request it answers.
package app.camera3

import app.camera.CaptureRequest2

class CoroutineContextKey {
    companion object {
        @JvmStatic
        fun toRequest(frame: CaptureRequest2): Any = frame.request
    }
}
