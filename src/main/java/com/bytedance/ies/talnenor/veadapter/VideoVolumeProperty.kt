/*
 * Wraps a clip volume and curve string, built from explicit values or a template keyframe.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.VideoKeyframe

data class VideoVolumeProperty(
        val volume: Double = 1.0,
        val curve: String = ""
) : Property() {

    /**
     * Only the keyframe volume is read; curve keeps its empty default.
     */
    constructor(frame: VideoKeyframe) : this(frame.volume)
}
