package timeline

import com.volcengine.effectone.utils.SizeUtil

/**
 * The track panel's scale: slot times (microseconds) become pixels through [pxPerMs].
 */
object TimelineUtils {
    /** One second of timeline at the default zoom, in dp. */
    private const val DP_PER_SECOND = 60f

    @JvmStatic
    fun pxPerMs(): Float = SizeUtil.dp2pxF(DP_PER_SECOND) / 1000f

    /** The scale a slot view starts with. */
    @JvmStatic
    fun getDefaultScale(): Float = pxPerMs()
}
