package com.bytedance.ies.nle.mediapublic.util

import com.bytedance.ies.nle.editor_jni.NLEMatrix
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrackSlot

/** A video or audio keyframe's volume; curve stays empty. */
data class VideoVolumeProperty(val volume: DoubleValue = DoubleValue(1.0), val curve: String = "") {
    constructor(segment: NLESegmentAudio, slot: NLETrackSlot, matrix: NLEMatrix?) : this(DoubleValue(segment.volume))
}
