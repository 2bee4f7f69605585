/*
 * Holds an audio duration, defaulting to 4000 when none is given.
 */
package com.bytedance.ies.nle.mediapublic.util

data class AudioMetaDataInfo (
    val duration: Int = 4000
)
