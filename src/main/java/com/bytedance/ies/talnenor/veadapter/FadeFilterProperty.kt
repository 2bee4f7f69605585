/*
 * Builds a fade intensity property from a VideoKeyframe's fadeValue, wrapped in a DoubleValue.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class FadeFilterProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) : Property() {
    constructor(
        frame: VideoKeyframe
    ) : this(DoubleValue(frame.fadeValue))
}
