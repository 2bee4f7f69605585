/*
 * Immutable record of one media clip's path, kind, volume, start and duration; by default it is a
 * full-volume video starting at zero.
 */
package com.talnenor.solution.player.video

data class MediaSource(
    val mediaSrcPath: String = "",
    val type: String = TYPE_VIDEO,
    val volume: Float = 1.0f,
    val startTimeMs: Long = 0,
    val durationMs: Long = -1,
) {
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_IMAGE = "image"
        const val TYPE_TRANSITION = "transition"
    }

    fun isVideo() = type == TYPE_VIDEO

    fun isImage() = type == TYPE_IMAGE

}
