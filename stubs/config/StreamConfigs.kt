// Stand-in for CameraX's stream configuration factory (CameraX is not served).
package config

import camera.ColorSpace
import camera.Resolution
import camera.StreamConfig
import camera.Visibility

object StreamConfigs {
    @JvmStatic
    fun create(visibility: Visibility, resolution: Resolution, colorSpace: ColorSpace) =
        StreamConfig(visibility, resolution, colorSpace)
}
