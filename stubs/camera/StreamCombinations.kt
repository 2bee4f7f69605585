// Stand-ins for CameraX's stream combination tables (CameraX is not served): a stream's visibility, size and colour
// space, and a combination of streams built of them.
package camera

enum class Visibility { PRIV, YUV }

enum class ColorSpace { SRGB }

/** A stream size; a MAXIMUM size stands for the largest the camera has in that aspect ratio. */
enum class Resolution(val width: Int, val height: Int, val maximum: Boolean = false) {
    X_VGA(1024, 768),
    S720P_16_9(1280, 720),
    S1080P_4_3(1440, 1080),
    S1080P_16_9(1920, 1080),
    S1440P_16_9(2560, 1440),
    UHD(3840, 2160),
    MAXIMUM_4_3(4, 3, true),
    MAXIMUM_16_9(16, 9, true);

    fun sameAspectRatio(other: Resolution) = width.toLong() * other.height == height.toLong() * other.width

    /** Whether this size fits within [bound] (any size of its aspect ratio fits a MAXIMUM). */
    fun fitsWithin(bound: Resolution) =
        !maximum && sameAspectRatio(bound) && (bound.maximum || width <= bound.width && height <= bound.height)
}

data class StreamConfig(val visibility: Visibility, val resolution: Resolution, val colorSpace: ColorSpace)

/** One combination of streams, in the order added. */
class StreamBuilder {
    val streamConfigs = ArrayList<StreamConfig>()

    fun addStreamConfig(config: StreamConfig) {
        streamConfigs.add(config)
    }
}
