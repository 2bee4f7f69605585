/*
 * Holds a mask segment's seven geometry values, each wrapped as a FloatValue, in a data class that
 * KeyframePropertiesFormatter serializes to JSON.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentMask
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

data class MaskProperty(
    val width: FloatValue = DEFAULT_FLOAT,
    val height: FloatValue = DEFAULT_FLOAT,
    val centerX: FloatValue = DEFAULT_FLOAT,
    val centerY: FloatValue = DEFAULT_FLOAT,
    val rotation: FloatValue = DEFAULT_FLOAT,
    val feather: FloatValue = DEFAULT_FLOAT,
    val roundCorner: FloatValue = DEFAULT_FLOAT
) {
    /**
     * Fills the fields in the primary constructor's order, reading each value directly from the
     * mask segment.
     */
    constructor(segment: NLESegmentMask, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
        FloatValue(segment.width),
        FloatValue(segment.height),
        FloatValue(segment.centerX),
        FloatValue(segment.centerY),
        FloatValue(segment.rotation),
        FloatValue(segment.feather),
        FloatValue(segment.roundCorner)
    )
}
