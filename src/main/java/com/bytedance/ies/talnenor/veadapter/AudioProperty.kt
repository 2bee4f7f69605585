/*
 * Holds an audio volume and curve; the keyframe constructor copies only volume, leaving curve
 * empty.
 */
package com.bytedance.ies.talnenor.veadapter

import com.bytedance.ies.cutsameconsumer.templatemodel.AudioKeyframe

class AudioProperty(
    val volume: Double = 1.0,
    val curve: String = ""
) : Property() {

    constructor(frame: AudioKeyframe) : this(
        volume = frame.volume
    )
}
