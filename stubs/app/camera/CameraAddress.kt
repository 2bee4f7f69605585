// Stand-in for camera-pipe's camera id value (camera-pipe is not served).
package app.camera

data class CameraAddress(val value: String)
