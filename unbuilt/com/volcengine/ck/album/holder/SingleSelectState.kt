package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.setVisibleOrGone

/**
 * Both indicators stay hidden in every state, and the selection index is ignored.
 */
class SingleSelectState(itemView: View) : CommonPlusState(itemView) {

    override fun onSelected(selection: Int) {
        getPlusSelectView().setVisibleOrGone(false)
        getHasSelectedView().setVisibleOrGone(false)
    }

    override fun onUnSelected() {
        getPlusSelectView().setVisibleOrGone(false)
        getHasSelectedView().setVisibleOrGone(false)
    }
}
