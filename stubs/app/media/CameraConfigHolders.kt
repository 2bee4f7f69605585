// Stand-ins for CameraX camera-pipe's holders (CameraX is not served): a camera configuration with its
// metadata, whose stream configuration map is read once; and a listener that the pipe wraps once.
package app.media

import app.camera.CameraProperties

class ConfigHolder(@JvmField val metadata: CameraProperties)

class ListenerHolder(@JvmField val listener: Any?)
