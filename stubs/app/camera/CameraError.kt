// Stand-in for camera-pipe's camera error value (camera-pipe is not served): the code of a failed camera call.
package app.camera

import android.hardware.camera2.CameraAccessException

data class CameraError(val code: Int) {
    companion object {
        /** A code for a failed open: the access error's reason, -1 for a refused permission, -2 otherwise. */
        @JvmStatic
        fun from(e: Throwable): Int = when (e) {
            is CameraAccessException -> e.reason
            is SecurityException -> -1
            else -> -2
        }
    }
}
