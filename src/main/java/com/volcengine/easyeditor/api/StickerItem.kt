/*
 * Describes a sticker by its type and StickerRect, with start and end times defaulting to -1 and
 * layer defaulting to 0.
 */
package com.volcengine.easyeditor.api

data class StickerItem(
    val path: String = "",
    val type: StickerType,
    val stickerRect: StickerRect,
    val startTime: Long = -1,
    val endTime: Long = -1,
    val layer: Int = 0,
    val uuid: String? = null,
    val extra: String? = null,
)
