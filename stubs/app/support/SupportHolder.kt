// Stand-in for CameraX camera-pipe's per-camera quirk source (CameraX is not served): the camera's metadata and
// its stream configurations, which the camera's quirks are worked out from.
package app.support

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import app.camera.CameraProperties

class SupportHolder(@JvmField val metadata: CameraProperties?, @JvmField val streamConfigs: StreamConfigs)

class StreamConfigs(private val map: StreamConfigurationMap?) {
    /** The output sizes of an image format, or null when the camera has none. */
    fun a(format: Int): Array<Size>? = map?.getOutputSizes(format)
}
