package com.volcengine.effectone.editorui.editorpro

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.volcengine.easyeditor.api.MediaItem
import com.volcengine.easyeditor.api.MediaType

/**
 * Duration given to image items, which have no duration of their own; same unit as a video item's
 * duration.
 */
const val DEFAULT_IMAGE_DURATION = 3000L

fun IMaterialItem.toEditorMediaItem(): MediaItem {
    // Anything that is not a video becomes an image and gets DEFAULT_IMAGE_DURATION.
    return MediaItem(path, if (isVideo) MediaType.VIDEO else MediaType.IMAGE, if (isVideo) {
        duration
    } else {
        DEFAULT_IMAGE_DURATION
    })
}
