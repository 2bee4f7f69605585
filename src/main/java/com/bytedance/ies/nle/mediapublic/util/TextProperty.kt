package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentTextSticker
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** A text keyframe's place, scale and rotation, the place from the matrix when given,
 * else the slot, as for stickers. */
data class TextProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0F, 0F)),
    val scale: FloatArrayValue = FloatArrayValue(listOf(1F, 1F)),
    val rotation: DoubleValue = DEFAULT_DOUBLE
) {
    constructor(segment: NLESegmentTextSticker, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
        FloatArrayValue(listOf(matrix?.transformX ?: slot.transformX, matrix?.transformY ?: slot.transformY)),
        FloatArrayValue(listOf(slot.scale, slot.scale)),
        DoubleValue(slot.rotation)
    )
}
