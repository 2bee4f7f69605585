/*
 * Carries one video keyframe's tone intensity, read from frame.toneValue, or DEFAULT_DOUBLE (0.0)
 * when unset.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 色调过滤器属性 */
data class ToneFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.toneValue))
}
