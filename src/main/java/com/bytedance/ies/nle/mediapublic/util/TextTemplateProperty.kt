package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentTextTemplate
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** A text template keyframe's place, scale and rotation, the place from the matrix when given,
 * else the slot, as for stickers. */
data class TextTemplateProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0F, 0F)),
    val scale: FloatArrayValue = FloatArrayValue(listOf(1F, 1F)),
    val rotation: DoubleValue = DEFAULT_DOUBLE
) {
    constructor(segment: NLESegmentTextTemplate, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
        FloatArrayValue(listOf(matrix?.transformX ?: slot.transformX, matrix?.transformY ?: slot.transformY)),
        FloatArrayValue(listOf(slot.scale, slot.scale)),
        DoubleValue(slot.rotation)
    )
}
