/*
 * Holds an audio clip's duration, defaulting to 4000.
 */
package com.bytedance.ies.talnenor.util

data class AudioMetaDataInfo(
    val duration: Int = 4000
)
