package app.model

import camera.DeferrableSurface
import camera.state.OutputGraph

/** The outputs configured for a camera's streams: registered, cancelled by surface, and all cleared. */
interface OutputRegistry {
    fun register(streamId: Int, surface: DeferrableSurface, graph: OutputGraph)

    fun cancelMatching(surface: DeferrableSurface)

    fun clearAll()
}
