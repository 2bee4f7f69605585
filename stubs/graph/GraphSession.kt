// Stand-in for a camera pipeline's graph (the camera stack is not served; no camera is opened): the config it was
// made from and its name.
package graph

import app.camera3.GraphConfig
import pipe.GraphId

class GraphSession(@JvmField val config: GraphConfig, @JvmField val id: GraphId)
