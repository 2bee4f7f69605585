// Stand-ins for a camera capture pipeline's pieces (the camera stack is not served): the handle that keeps the
// capture job in flight, and the factory that makes graphs on its host.
package capture

import kotlinx.coroutines.Job
import pipe.GraphHost

class CaptureHandle {
    @JvmField var activeJob: Job? = null
}

class GraphFactory(@JvmField val pipe: GraphHost)
