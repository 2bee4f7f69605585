package app.camera2

/** Told when the device manager opened a camera for a request. */
fun interface Callback {
    fun onOpened(address: String)
}

/**
 * camera-pipe's device manager loop (camera-pipe is not served), whose suspending steps the first commit holds only
 * as their compiled continuations: each step takes its continuation, as the compiled code passes it, and resumes
 * from the state kept there. No camera runs here, so no step suspends.
 */
class StateMachine {
    private val openCameras = LinkedHashMap<String, Callback>()

    /** Closes every open camera, then completes the close-all request. */
    fun collect(request: IteratorState?, continuation: IteratorContinuation): Any? {
        val closeAll = request ?: continuation.state ?: return Unit
        continuation.state = closeAll
        val cameras = continuation.iterator ?: openCameras.keys.toList().iterator().also { continuation.iterator = it }
        while (cameras.hasNext()) openCameras.remove(cameras.next() as String)
        closeAll.signal.complete(Unit)
        return Unit
    }

    /** The addresses of the open cameras, for a state request. */
    fun step(request: StateHolder?, continuation: StateContinuation): Any? {
        continuation.state = request ?: continuation.state
        return openCameras.keys.toList()
    }

    /** Opens the camera a request names (as [key] when given) and tells its callback. */
    internal fun process(key: String?, request: PendingRequest?, continuation: IteratorContinuation2): Any? {
        val open = request ?: continuation.request ?: return Unit
        val address = key ?: continuation.key ?: open.holder.address
        continuation.request = open
        continuation.key = address
        continuation.target?.let { openCameras[address] = it }
        continuation.target?.onOpened(address)
        open.holder.complete(address)
        return Unit
    }
}
