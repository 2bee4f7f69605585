/*
 * Turns a video keyframe's sharpen value into a filter intensity property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 锐化过滤器属性 */
data class SharpenFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
): Property() {
    /**
     * Passes frame.sharpenValue through unchanged.
     */
    constructor(frame: VideoKeyframe): this(DoubleValue(frame.sharpenValue))
}
