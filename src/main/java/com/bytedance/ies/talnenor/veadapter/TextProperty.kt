package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.TextKeyframe

/** A text sticker's place in -1..1 space (y up), its scale, rotation and the box of its unrotated text. */
class TextProperty(
    val position: FloatArrayValue = FloatArrayValue(listOf(0f, 0f)),
    val scale: FloatArrayValue = FloatArrayValue(listOf(1f, 1f)),
    val rotation: DoubleValue = DEFAULT_DOUBLE,
    var boundingBoxWithoutRotate: FloatArrayValue = FloatArrayValue(emptyList())
) : Property() {

    constructor(frame: TextKeyframe) : this(
        position = FloatArrayValue(listOf(frame.position.x.toFloat(), frame.position.y.toFloat())),
        scale = FloatArrayValue(listOf(frame.scale.x.toFloat(), frame.scale.y.toFloat())),
        // The template turns the other way round, as for stickers.
        rotation = DoubleValue(-frame.rotation)
    )
}
