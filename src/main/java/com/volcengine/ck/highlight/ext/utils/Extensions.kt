/*
 * Converts media-library items into the highlight feature's recognition input, and turns
 * template-match results back into cut-UI media items for editing. toRecognizeMedia takes its type
 * code from highlightType, so both share one numeric scheme.
 */
package com.volcengine.ck.highlight.ext.utils

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMediaItem
import com.bytedance.creativex.mediaimport.repository.api.isImage
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.ss.android.ugc.cut_ui.MediaItem
import com.volcengine.ck.album.utils.getAbsolutePath
import com.volcengine.ck.highlight.data.EORecognizeMedia
import com.volcengine.ck.highlight.data.EOTemplateMatchedItem
import com.volcengine.ck.highlight.utils.isVideo

// 1 = image, 2 = video, 0 = anything else
fun IMaterialItem.highlightType(): Int {
    // Image is tested before video, so an item reporting both yields 1.
    return when {
        isImage -> 1

        isVideo -> 2

        else -> 0
    }
}

fun EOTemplateMatchedItem.toMediaItem(): MediaItem {
    // Only videos take their start offset from the extractor result, and photos start at 0; width
    // and height are left at 0.
    return MediaItem(
        materialId = "",
        isMutable = false,
        width = 0,
        height = 0,
        source = media.path,
        duration = media.duration,
        sourceStartTime = if (media.isVideo()) extractorResult.startTime.toLong() else 0,
        mediaSrcPath = media.path,
        type = if (media.isVideo()) "video" else "photo"
    )
}

fun IMaterialItem.toRecognizeMedia(): EORecognizeMedia {
    // The cast throws ClassCastException for any IMaterialItem that is not also an IMediaItem.
    return EORecognizeMedia(
        id = (this as IMediaItem).id.toString(),
        path = this.getAbsolutePath(),
        type = this.highlightType(),
        width = this.width,
        height = this.height,
        duration = this.duration,
        date = this.date.toInt(),
    )
}
