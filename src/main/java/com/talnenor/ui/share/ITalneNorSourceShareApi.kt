package com.talnenor.ui.share

import com.talnenor.solution.source.TalneNorSource
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem

/**
 * What the preview's helpers read of the shared template source: its slots, its texts (lists the
 * screens write edited items back into) and the source itself.
 */
interface ITalneNorSourceShareApi {
    fun templateMediaItems(): MutableList<MediaItem>

    fun templateTextItems(): MutableList<TextItem>

    fun optTalneNorSource(): TalneNorSource?
}
