/*
 * Carries a video keyframe's chroma intensity and shadow as wrapped doubles, each defaulting to
 * DEFAULT_DOUBLE.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class ChromaProperty(
    val intensity: DoubleValue = DEFAULT_DOUBLE,
    val shadow: DoubleValue = DEFAULT_DOUBLE
) : Property() {
    constructor(frame: VideoKeyframe) : this(
        intensity = DoubleValue(frame.chromaIntensity),
        shadow = DoubleValue(frame.chromaShadow)
    )
}
