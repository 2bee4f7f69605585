// Stand-ins for a camera pipeline's frame stream pieces (the camera stack is not served) that the R8-merged
// app.dispatch.Verifier calls: a close signal that completes once, and a sink that hands each frame to its queue's
// event channel.
package stream

import kotlinx.coroutines.CompletableDeferred

class CloseSignal {
    @JvmField val done = CompletableDeferred<Unit>()
}

/** A captured frame. */
interface Frame

/** A frame as an event on the stream's channel. */
class FrameEvent(@JvmField val frame: Frame)

/** The queue a sink feeds: events go out through its channel. */
class FrameQueue(@JvmField val channel: Any)

class FrameSink(@JvmField val queue: FrameQueue)
