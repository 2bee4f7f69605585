// Stand-in for CameraX camera-pipe's camera metadata and its hardware-level check (CameraX is not served).
package app.camera

import android.hardware.camera2.CameraCharacteristics
import app.camera2.CameraPropertiesImpl

/** One camera's static metadata. */
interface CameraProperties

object CameraChecks {
    /** Whether the camera runs at the LEGACY hardware level. */
    @JvmStatic
    fun isLegacy(properties: CameraProperties): Boolean =
        (properties as CameraPropertiesImpl).get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) ==
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY
}
