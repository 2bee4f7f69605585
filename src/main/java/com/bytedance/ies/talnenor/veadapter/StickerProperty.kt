/*
 * Converts a sticker keyframe's position, scale and rotation into float-list and DoubleValue
 * properties.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.StickerKeyframe

/**
 * Defaults place the sticker at (0, 0) with scale (1, 1); boundingBoxWithoutRotate is mutable and
 * starts empty.
 */
class StickerProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0f, 0f)),
    val scale: FloatArrayValue = FloatArrayValue(listOf(1f, 1f)),
    val rotation: DoubleValue = DEFAULT_DOUBLE,
    var boundingBoxWithoutRotate: FloatArrayValue = FloatArrayValue(emptyList())
) : Property() {

    /**
     * Position and scale become [x, y] float lists, and rotation is negated, so a keyframe
     * rotation of 30 becomes -30.
     */
    constructor(frame: StickerKeyframe) : this(
        position = FloatArrayValue(
            listOf(
                frame.position.x.toFloat(),
                frame.position.y.toFloat()
            )
        ),
        scale = FloatArrayValue(listOf(frame.scale.x.toFloat(), frame.scale.y.toFloat())),
        // rotation 取反
        rotation = DoubleValue(-frame.rotation),
        boundingBoxWithoutRotate = FloatArrayValue(emptyList())
    )
}
