package com.ss.ugc.android.editor.track.widget.drop

import android.view.View

/** The picture-in-picture track that media dragged over the timeline drops onto; its animator scales the dropped items. */
class PipDropTrack(val dropHost: DropHost) {
    /** What holds the items dropped on the track. */
    interface DropHost {
        val dropList: List<DropItem>
    }

    interface DropItem {
        fun itemView(): View
    }
}
