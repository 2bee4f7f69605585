/*
 * Turns a video keyframe's particle value into a filter intensity property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 粒子过滤器属性 */
data class ParticleFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    /**
     * Passes frame.particleValue through unchanged.
     */
    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.particleValue))
}
