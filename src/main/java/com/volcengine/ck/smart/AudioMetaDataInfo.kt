/*
 * Holds an audio duration, defaulting to 4000 when none is given.
 */
package com.volcengine.ck.smart

data class AudioMetaDataInfo(val duration: Int = 4000)
