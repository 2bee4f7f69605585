/*
 * Wraps a MediaItem with a selected flag, false by default, and an optional IMaterialItem, null
 * until assigned.
 */
package com.volcengine.talnenor.album.data

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.ss.android.ugc.cut_ui.MediaItem

data class TalneNorMediaItem(
    var mediaItem: MediaItem
) {
    /**
     * The equality and hashCode of this data class come only from mediaItem, because this field
     * and the next are declared outside the constructor.
     */
    var selected: Boolean = false
    var materialItem: IMaterialItem? = null
}
