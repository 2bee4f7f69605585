// Stand-in for CameraX camera2's camera info (CameraX is not served): the camera's characteristics.
package app.media

import app.camera2.CameraPropertiesImpl

class CameraInfoHolder(@JvmField val characteristics: CameraPropertiesImpl)
