// Stand-in for CameraX's preset stream combinations (CameraX is not served): a preview stream at one size with a
// second stream at each size of the bound's aspect ratio that fits within it.
package app.media

import camera.ColorSpace
import camera.Resolution
import camera.StreamBuilder
import camera.Visibility
import config.StreamConfigs

object ResolutionPresets {
    @JvmStatic
    fun createListForSingleMaxResolutionAndAspectRatios(preview: Resolution, bound: Resolution): List<StreamBuilder> =
        Resolution.values().filter { it.fitsWithin(bound) }.map { size ->
            StreamBuilder().apply {
                addStreamConfig(StreamConfigs.create(Visibility.PRIV, preview, ColorSpace.SRGB))
                addStreamConfig(StreamConfigs.create(Visibility.PRIV, size, ColorSpace.SRGB))
            }
        }
}
