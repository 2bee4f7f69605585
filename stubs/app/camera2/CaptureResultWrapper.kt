// Stand-in for camera-pipe's frame metadata (camera-pipe is not served): a capture result's values, read by key.
package app.camera2

import android.hardware.camera2.CaptureResult

interface CaptureResultWrapper {
    operator fun <T> get(key: CaptureResult.Key<T>): T?
}
