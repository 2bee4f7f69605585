/*
 * Hides both the plus and the selected marker whether the item is selected or not, so
 * single-select cells never show either marker.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.visibleOrGone

class SingleSelectState(itemView: View) : CommonPlusState(itemView) {

    override fun onSelected(selection: Int) {
        plusSelectView.visibleOrGone = false
        hasSelectedView.visibleOrGone = false
    }

    override fun onUnSelected() {
        plusSelectView.visibleOrGone = false
        hasSelectedView.visibleOrGone = false
    }
}
