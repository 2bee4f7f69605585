/*
 * Turns a video keyframe's saturation value into a filter intensity property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 饱和度过滤器属性 */
data class SaturationFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    /**
     * Passes frame.saturationValue through unchanged.
     */
    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.saturationValue))
}
