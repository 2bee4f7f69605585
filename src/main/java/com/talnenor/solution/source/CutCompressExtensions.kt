package com.talnenor.solution.source

import com.bytedance.ies.talnenor.prepare.PrepareMediaItem
import com.ss.android.ugc.cut_ui.MediaItem

/**
 * Converts a picked item into the form MediaPrepareHelper takes; highlight times pass through
 * unchanged.
 */
fun MediaItem.toPrepareMediaItem(): PrepareMediaItem {
    // "photo" maps to 0, everything else is treated as video (1)
    val type = when (this.type) {
        "photo" -> 0
        "video" -> 1
        else -> 1
    }
    return PrepareMediaItem(this.source, type, this.hlStartTime, this.hlEndTime)
}
