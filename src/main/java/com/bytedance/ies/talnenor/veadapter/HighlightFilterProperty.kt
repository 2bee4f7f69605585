/*
 * Builds a highlight intensity property, taking its DoubleValue from a VideoKeyframe's
 * highlightValue field.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class HighlightFilterProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) : Property() {
    constructor(
        frame: VideoKeyframe
    ) : this(DoubleValue(frame.highlightValue))
}
