/*
 * Holds a media item's path, type, duration, size and clip range; width and height default to -1
 * and can be changed.
 */
package com.volcengine.easyeditor.api

internal data class InternalMediaItem(
    val path: String,  // 本地绝对路径
    val type: MediaType,
    val duration: Long,
    var width: Long = -1,
    var height: Long = -1,
    val timeClipStart: Long = -1,
    val timeClipEnd: Long = -1,
    val speed: Float = 1.0f,
)
