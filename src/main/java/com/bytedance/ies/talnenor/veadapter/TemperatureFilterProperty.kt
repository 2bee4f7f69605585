/*
 * Turns a video keyframe's temperature value into a filter intensity property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/** 色温过滤器属性 */
data class TemperatureFilterProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    /**
     * Passes frame.temperatureValue through unchanged.
     */
    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.temperatureValue))
}
