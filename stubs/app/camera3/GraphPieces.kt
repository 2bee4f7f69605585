// Stand-ins for CameraX camera-pipe integration pieces (not served): how a request update is applied, a graph's
// configuration, the empty default config, and a use case's camera session.
package app.camera3

import app.camera2.ResumeState
import cameraconfig.MutableOptionsBundle
import cameraconfig.OptionsBundle

enum class UpdateMode { DEFAULT, SESSION_CONFIG }

class GraphConfig(@JvmField val outputs: List<*>, @JvmField val template: Int)

object DefaultConfig {
    @JvmField
    val instance: OptionsBundle = MutableOptionsBundle()
}

class CameraSession(@JvmField val camera: CameraState, @JvmField val sessionHolder: GraphHolder) {
    class CameraState {
        @Volatile
        @JvmField
        var isClosed = false
    }

    class GraphHolder(private val state: ResumeState) {
        fun graph(): Graph = Graph(state)
    }

    class Graph(@JvmField val resumeState: Any)
}
