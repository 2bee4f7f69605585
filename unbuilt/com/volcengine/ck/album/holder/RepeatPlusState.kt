package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.setVisibleOrGone
import com.volcengine.ck.album.base.AlbumConfig

class RepeatPlusState(itemView: View, private val albumConfig: AlbumConfig) : CommonPlusState(itemView) {

    /**
     * The selection index is ignored. With the docker enabled, the plus view always shows and the
     * selected marker follows selection. Otherwise both stay hidden.
     */
    override fun onSelected(selection: Int) {
        if (albumConfig.enableAddToDocker) {
            getPlusSelectView().setVisibleOrGone(true)
            getHasSelectedView().setVisibleOrGone(true)
        } else {
            getPlusSelectView().setVisibleOrGone(false)
            getHasSelectedView().setVisibleOrGone(false)
        }
    }

    override fun onUnSelected() {
        if(albumConfig.enableAddToDocker){
            getPlusSelectView().setVisibleOrGone(true)
            getHasSelectedView().setVisibleOrGone(false)
        }else {
            getPlusSelectView().setVisibleOrGone(false)
            getHasSelectedView().setVisibleOrGone(false)
        }
    }
}
