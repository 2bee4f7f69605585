/*
 * Holds a stream id with its deferrable surface and output graph; toString formats the id through
 * StreamIdFormatter rather than printing the raw integer.
 */
package app.model

import app.camera.StreamIdFormatter
import camera.DeferrableSurface
import camera.state.OutputGraph

data class ConfiguredOutput(
    val streamId: Int,
    val deferrableSurface: DeferrableSurface,
    val graph: OutputGraph,
) {
    override fun toString(): String =
        "ConfiguredOutput(streamId=" + StreamIdFormatter.format(streamId) +
            ", deferrableSurface=" + deferrableSurface + ", graph=" + graph + ")"
}
