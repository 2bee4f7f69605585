package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentVideo
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/**
 * A video keyframe's place, scale, rotation and alpha. Transforms come from the matrix when one is
 * given, unless keyFrameOnSlot asks for the slot's own.
 */
data class VideoProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0f, 0f)),
    val scale: DoubleValue = DoubleValue(1.0),
    val rotation: DoubleValue = DEFAULT_DOUBLE,
    val alpha: DoubleValue = DoubleValue(1.0)
) {
    constructor(segment: NLESegmentVideo, slot: NLETrackSlot, matrix: NLEMatrix?, keyFrameOnSlot: Boolean) : this(
        (if (keyFrameOnSlot) null else matrix).let { m ->
            FloatArrayValue(listOf(m?.transformX ?: slot.transformX, m?.transformY ?: slot.transformY))
        },
        DoubleValue((if (keyFrameOnSlot) null else matrix)?.scale ?: slot.scale),
        DoubleValue((if (keyFrameOnSlot) null else matrix)?.rotation ?: slot.rotation),
        DoubleValue(segment.alpha)
    )
}
