// Stand-in for CameraX camera-pipe's trace names (CameraX is not served): the trace section prefix of one camera.
package editor

object TraceNames {
    @JvmStatic
    fun forCamera(cameraId: String): String = "Camera-$cameraId"
}
