/*
 * Turns a video keyframe's shadow value into a filter intensity property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 阴影过滤器属性 */
data class ShadowFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    /**
     * Passes frame.shadowValue through unchanged.
     */
    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.shadowValue))
}
