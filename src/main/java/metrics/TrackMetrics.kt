package metrics

import com.volcengine.effectone.utils.SizeUtil

/**
 * Sizes of the labels drawn on sub-track slots, in pixels.
 */
object TrackMetrics {
    @JvmStatic
    val labelTextSize: Float
        get() = SizeUtil.dp2pxF(10f)

    @JvmStatic
    val labelMarginStart: Float
        get() = SizeUtil.dp2pxF(4f)

    @JvmStatic
    val labelMarginEnd: Float
        get() = SizeUtil.dp2pxF(2f)
}
