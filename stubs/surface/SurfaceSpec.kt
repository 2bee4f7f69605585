// Stand-ins for CameraX's surface configuration (CameraX is not served): a stream's format type, size class and use,
// the camera's size bounds a stream is classed by, and the camera as the feature resolver asks it.
package surface

import android.graphics.ImageFormat
import android.util.Size

/** A stream's format as the stream tables class it. */
enum class FormatType { PRIV, YUV, JPEG, JPEG_R, RAW }

/** A stream's size class; the fixed sizes are the feature combination table's. */
enum class SizeClass(private val fixed: Size?) {
    VGA(null),
    X_VGA(Size(1024, 768)),
    S720P_16_9(Size(1280, 720)),
    PREVIEW(null),
    S1080P_4_3(Size(1440, 1080)),
    S1080P_16_9(Size(1920, 1080)),
    S1440P_4_3(null),
    S1440P_16_9(Size(2560, 1440)),
    UHD(Size(3840, 2160)),
    RECORD(null),
    MAXIMUM(null),
    ULTRA_MAXIMUM(null),
    NOT_SUPPORT(null);

    fun size(): Size? = fixed
}

/** What a stream is used for. */
enum class StreamUsage { DEFAULT }

/** Which table a stream's size is classed against. */
enum class SizeSource { CAPTURE_SESSION_TABLES, FEATURE_COMBINATION_TABLE }

/** One stream: its format type, size class and use. */
data class SurfaceSpec(val formatType: FormatType, val sizeClass: SizeClass, val usage: StreamUsage) {
    companion object {
        @JvmField
        val DEFAULT_USAGE = StreamUsage.DEFAULT

        /** Image formats that are not PRIV streams (ImageFormat.JPEG_R is API 34: its value). */
        @JvmField
        val FORMAT_BY_IMAGE_FORMAT: Map<Int, FormatType> = mapOf(
            ImageFormat.JPEG to FormatType.JPEG,
            ImageFormat.YUV_420_888 to FormatType.YUV,
            ImageFormat.RAW_SENSOR to FormatType.RAW,
            0x1005 to FormatType.JPEG_R,
        )

        @JvmField
        val FEATURE_TABLE_SIZES: List<SizeClass> = SizeClass.values().filter { it.size() != null }
    }
}

/** A camera's size bounds: fixed ones, and per image format ones. */
class SizeDefinition(
    val vgaSize: Size,
    val previewSize: Size,
    val recordSize: Size,
    val s720pSizes: Map<Int, Size>,
    val s1440pSizes: Map<Int, Size>,
    val maximumSizes: Map<Int, Size>,
    val ultraMaximumSizes: Map<Int, Size>,
)

/** A camera as feature resolution asks it: its lens and whether it runs use cases with a set of features together. */
interface CameraDescriptor {
    fun lensFacing(): Int

    fun isSupported(useCases: List<*>, features: Set<*>): Boolean
}
