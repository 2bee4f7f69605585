// Stand-ins for a camera pipeline's host and graph names (the camera stack is not served): the host makes camera
// graphs from a config until it is closed; each graph gets a numbered name.
package pipe

import app.camera3.GraphConfig
import atomic.AtomicCounter
import graph.GraphSession

class GraphId(@JvmField val name: String) {
    override fun toString(): String = name

    companion object {
        /** How many graphs were named so far. */
        @JvmField val counter = AtomicCounter()
    }
}

class GraphHost {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField val graphs = ArrayList<GraphSession>()

    fun createGraph(config: GraphConfig, id: GraphId): GraphSession = GraphSession(config, id).also { graphs.add(it) }

    fun close() {
        synchronized(lock) { closed = true }
    }
}
