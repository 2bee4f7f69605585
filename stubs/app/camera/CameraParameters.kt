// Stand-ins for camera-pipe's graph configuration pieces (camera-pipe is not served): the camera a graph opens, its
// session and init parameters, and a request template.
package app.camera

class CameraConfig(@JvmField val cameraId: String)

class SessionParameters(@JvmField val values: Map<*, *>)

class InitParameters(@JvmField val values: Map<*, *>)

class Template2(@JvmField val value: Int)

enum class SessionState { STARTING, STARTED, STOPPING, STOPPED }
