/*
 * Wraps a vignetting intensity, defaulting to DEFAULT_DOUBLE or taken from a template keyframe's
 * vignettingValue.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class VignettingFilterProperty(
        val intensity: DoubleValue = DEFAULT_DOUBLE
) : Property() {

    constructor(frame: VideoKeyframe) : this(DoubleValue(frame.vignettingValue))
}
