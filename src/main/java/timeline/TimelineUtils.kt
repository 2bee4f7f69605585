package timeline

import com.volcengine.effectone.utils.SizeUtil

/**
 * The track panel's scale: slot times (microseconds) become pixels through [pxPerMs].
 */
object TimelineUtils {
    /** One second of timeline at the default zoom, in dp. */
    private const val DP_PER_SECOND = 60f

    /** The user's zoom (pinch) on the default scale. */
    @JvmStatic
    var zoom = 1f

    @JvmStatic
    fun pxPerMs(): Float = SizeUtil.dp2pxF(DP_PER_SECOND) / 1000f * zoom

    /** A finger this close to a screen edge (px) while trimming scrolls the timeline. */
    @JvmField
    val EDGE_THRESHOLD = SizeUtil.dp2px(40f)

    /** Pixels the timeline scrolls per animation frame at an edge, before the edge ratio. */
    @JvmField
    val scrollSpeed = SizeUtil.dp2px(4f)

    /** The width a main-track item shrinks to while one of them is dragged (px). */
    @JvmField
    val itemWidth = SizeUtil.dp2px(48f)

    /** An image slot may be trimmed out to any length: it has no source end. */
    @JvmField
    var imageUnbounded = true

    /** A dragged sub-track slot snaps only to a gap it overlaps (or past the track end). */
    @JvmField
    var restrictSnap = false

    /** The current scale: pixels per millisecond. */
    @JvmStatic
    val scale: Float get() = pxPerMs()

    /** Pixels per millisecond at the current zoom. */
    @JvmStatic
    fun scaleFactor(): Float = pxPerMs()

    /**
     * How fast edge scrolling runs for a finger at [x] on a screen [screenWidth] wide: 1 at the
     * threshold, up to 2 at the very edge.
     */
    @JvmStatic
    fun calcEdgeRatio(x: Float, screenWidth: Int): Float {
        val distance = minOf(x, screenWidth - x).coerceAtLeast(0f)
        if (distance >= EDGE_THRESHOLD) return 1f
        return 1f + (EDGE_THRESHOLD - distance) / EDGE_THRESHOLD
    }

    /** The scale a slot view starts with. */
    @JvmStatic
    fun getDefaultScale(): Float = pxPerMs()
}
