/*
 * Wraps the seven mask geometry values of a video keyframe as DoubleValue fields of one Property.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

/**
 * Every field defaults to DEFAULT_DOUBLE, so a mask built without a keyframe uses that value
 * throughout.
 */
data class MaskProperty(
    val width: DoubleValue = DEFAULT_DOUBLE,
    val height: DoubleValue = DEFAULT_DOUBLE,
    val centerX: DoubleValue = DEFAULT_DOUBLE,
    val centerY: DoubleValue = DEFAULT_DOUBLE,
    val rotation: DoubleValue = DEFAULT_DOUBLE,
    val feather: DoubleValue = DEFAULT_DOUBLE,
    val roundCorner: DoubleValue = DEFAULT_DOUBLE
) : Property() {

    /**
     * Each value comes straight from frame.maskConfig with no scaling or sign change, unlike the
     * sticker rotation.
     */
    constructor(frame: VideoKeyframe) : this(
        width = DoubleValue(frame.maskConfig.width),
        height = DoubleValue(frame.maskConfig.height),
        centerX = DoubleValue(frame.maskConfig.centerX),
        centerY = DoubleValue(frame.maskConfig.centerY),
        rotation = DoubleValue(frame.maskConfig.rotation),
        feather = DoubleValue(frame.maskConfig.feather),
        roundCorner = DoubleValue(frame.maskConfig.roundCorner)
    )
}
