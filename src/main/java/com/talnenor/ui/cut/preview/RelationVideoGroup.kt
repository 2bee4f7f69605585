package com.talnenor.ui.cut.preview

import android.graphics.Color

/**
 * Slots of a template that share one video (MediaItem.relation_video_group) are marked in one colour: the album's
 * bottom docker draws that mark on each such slot and explains it beside the pick tips.
 */
object RelationVideoGroup {
    val themeColor: Int = Color.rgb(0x2F, 0x8C, 0xFF)
}
