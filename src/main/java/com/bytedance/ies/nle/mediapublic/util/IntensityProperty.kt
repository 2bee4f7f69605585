/*
 * Holds a filter's intensity as a DoubleValue, either the default or read from a filter segment.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentFilter
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

data class IntensityProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) {
    /**
     * Passes the segment's intensity through a DoubleValue constructor.
     */
    constructor(segment: NLESegmentFilter, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
        intensity = DoubleValue(segment.intensity),
    )
}
