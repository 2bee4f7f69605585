/*
 * Item state for albums that may add the same item more than once, where
 * albumConfig.enableAddToDocker decides if any markers show.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.base.AlbumConfig

class RepeatPlusState(itemView: View, private val albumConfig: AlbumConfig) : CommonPlusState(itemView) {

    /**
     * When the flag is set, a selected item shows both the plus and the selected marker. When it
     * is not set, both stay hidden.
     */
    override fun onSelected(selection: Int) {
        if (albumConfig.enableAddToDocker) {
            plusSelectView.visibleOrGone = true
            hasSelectedView.visibleOrGone = true
        } else {
            plusSelectView.visibleOrGone = false
            hasSelectedView.visibleOrGone = false
        }
    }

    /**
     * When the flag is set, an unselected item keeps its plus and hides the selected marker.
     */
    override fun onUnSelected() {
        if(albumConfig.enableAddToDocker){
            plusSelectView.visibleOrGone = true
            hasSelectedView.visibleOrGone = false
        }else {
            plusSelectView.visibleOrGone = false
            hasSelectedView.visibleOrGone = false
        }
    }
}
