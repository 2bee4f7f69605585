// Stand-in for CameraX camera-pipe's camera2 metadata (CameraX is not served): the camera's characteristics, and
// the holder of a camera result that the pipe resolves.
package app.camera2

import android.hardware.camera2.CameraCharacteristics
import app.camera.CameraProperties
import app.result.ResultValue
import java.util.concurrent.atomic.AtomicReference

class CameraPropertiesImpl(private val characteristics: CameraCharacteristics) : CameraProperties {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}

class ResultHolder(@JvmField val value: AtomicReference<ResultValue?>)
