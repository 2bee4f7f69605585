/*
 * Holds a sticker's position, scale and rotation, which default to zero position and unit scale or
 * are built from a track slot's transform.
 */
package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentSticker
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

data class StickerProperty(val position: FloatArrayValue = FloatArrayValue(listOf(0F, 0F)),
                           val scale: FloatArrayValue = FloatArrayValue(listOf(1F, 1F)),
                           val rotation: DoubleValue = DEFAULT_DOUBLE) {
    /**
     * Each position axis takes the matrix value when a matrix is given, else the slot's, and the
     * slot's single scale fills both axes.
     */
    constructor(segment: NLESegmentSticker, slot: NLETrackSlot, matrix: NLEMatrix?) : this(
            FloatArrayValue(listOf((matrix?.transformX ?: slot.transformX), (matrix?.transformY
                    ?: slot.transformY))),
            FloatArrayValue(listOf(slot.scale, slot.scale)),
            DoubleValue(slot.rotation))
}
