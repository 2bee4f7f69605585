/*
 * Captures a chroma channel segment's color, intensity and shadow as wrapped values. When built
 * without a segment, each value falls back to the shared defaults.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentChromaChannel
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

data class ChromaChannelProperty(
    val color: LongValue = DEFAULT_LONG,
    val intensity: FloatValue = DEFAULT_FLOAT,
    val shadow: FloatValue = DEFAULT_FLOAT
) {
    /**
     * Copies each value straight from the segment, wrapping it in its value type.
     */
    constructor(segment: NLESegmentChromaChannel, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
        color = LongValue(segment.color),
        intensity = FloatValue(segment.intensity),
        shadow = FloatValue(segment.shadow),
    )
}
