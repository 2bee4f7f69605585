/*
 * Holds a clip's position, scale, rotation and alpha, built either from explicit values or from a
 * template keyframe.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

class VideoProperty(
        val position: FloatArrayValue = FloatArrayValue(listOf(0f, 0f)),
        val scale: DoubleValue = DoubleValue(1.0),
        val rotation: DoubleValue = DEFAULT_DOUBLE,
        val alpha : DoubleValue = DoubleValue(1.0)
) : Property() {

    /**
     * Position x and y are doubled and stored as floats, so 0.25 becomes 0.5; only the x component
     * of the keyframe's scale is kept.
     */
    constructor(frame: VideoKeyframe) : this(FloatArrayValue(listOf((frame.position.x * 2).toFloat(), (frame.position.y * 2).toFloat())), DoubleValue(frame.scale.x), DoubleValue(frame.rotation), DoubleValue(frame.alpha))
}
