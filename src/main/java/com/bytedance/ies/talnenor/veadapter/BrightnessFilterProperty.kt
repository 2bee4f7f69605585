/*
 * Carries a video keyframe's brightness value as a wrapped intensity, else DEFAULT_DOUBLE.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class BrightnessFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    constructor(frame: VideoKeyframe) : this(
        intensity = DoubleValue(frame.brightnessValue)
    )
}
