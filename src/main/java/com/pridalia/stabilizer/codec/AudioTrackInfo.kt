/*
 * Holds an audio track's extractor index, format and MIME string together.
 */
package com.pridalia.stabilizer.codec

import android.media.MediaFormat

data class AudioTrackInfo(
    val trackIndex: Int,
    val format: MediaFormat,
    val mime: String
)
