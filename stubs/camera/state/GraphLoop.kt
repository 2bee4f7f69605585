// Stand-in for camera-pipe's graph loop state (camera-pipe is not served): the commands queued for a camera graph
// and the session they act on. No camera runs here, so each command only updates the session's own state.
package camera.state

/** One queued command. */
interface StepItem

/** The control commands: skip the next step, pause until pending work drains, release or finish the graph. */
enum class StepToken : StepItem { SKIP, PAUSE, RELEASE, FINISH }

class ActionItem : StepItem
class PlaybackItem : StepItem
class ResetItem : StepItem
class MarkerItem : StepItem
class JumpItem : StepItem

/** New parameters ([config]) under a [key]. */
class ConfigItem(@JvmField val key: Any?, @JvmField val config: Map<Any?, Any?>) : StepItem

/** The graph's capture cache, released when the graph releases and finished when it finishes. */
class GraphCache {
    var released = false
        private set
    var finished = false
        private set

    fun release() {
        released = true
    }

    fun finish() {
        finished = true
    }
}

/** Whether queued playback and reset commands may run. */
class GraphPolicy(private val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled
}

class PlaybackSession(@JvmField val policy: GraphPolicy = GraphPolicy()) {
    @JvmField var cache: GraphCache? = null
    @JvmField var currentSession: Any? = null
    @JvmField var baseConfig: Map<Any?, Any?> = emptyMap()
    @JvmField var activeKey: Any? = null
    @JvmField var activeConfig: Map<Any?, Any?> = emptyMap()
    @JvmField var mergedConfig: Map<Any?, Any?> = emptyMap()
    @JvmField var publishedConfig: Map<Any?, Any?> = emptyMap()

    /** A pause ends once no work is pending: with no camera, none ever is. */
    fun drainPending(list: MutableList<StepItem>) {
        list.remove(StepToken.PAUSE)
    }

    fun handleAction(list: MutableList<StepItem>, index: Int, action: ActionItem) {
        list.removeAt(index)
    }

    fun applyPlayback(list: MutableList<StepItem>, index: Int, item: PlaybackItem, start: Boolean) {
        list.removeAt(index)
    }

    fun applyReset(list: MutableList<StepItem>, index: Int, item: ResetItem) {
        list.removeAt(index)
    }

    fun applyMarker(list: MutableList<StepItem>, consume: Boolean, index: Int) {
        if (consume) list.removeAt(index)
    }

    fun detachPlayback(session: Any?) {
        currentSession = session
    }

    fun publishConfig() {
        publishedConfig = mergedConfig
    }
}
