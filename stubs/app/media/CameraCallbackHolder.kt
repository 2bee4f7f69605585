// Stand-in for CameraX's capture callback wrapper (CameraX is not served): the app's capture callback, which the
// wrapper's posted tasks call on its executor.
package app.media

import android.hardware.camera2.CameraCaptureSession

class CameraCallbackHolder(@JvmField val callback: CameraCaptureSession.CaptureCallback)
