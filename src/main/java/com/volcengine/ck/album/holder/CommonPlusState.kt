/*
 * Switches two indicator views on a cell as its selection changes. When the cell is unselected,
 * the plus indicator shows and the selected marker is hidden. When it is selected, the reverse
 * applies whatever the selection index is. Both views are looked up on first use.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderSelectedHandler
import com.bytedance.creativex.visibleOrGone
import com.volcengine.ck.album.R

open class CommonPlusState(itemView: View) : ViewHolderSelectedHandler.Default(itemView) {

    val hasSelectedView by lazy { provideHasSelectedView(itemView) }

    val plusSelectView by lazy { providePlusSelectedView(itemView) }

    override fun onUnSelected() {
        plusSelectView.visibleOrGone = true
        hasSelectedView.visibleOrGone = false
    }

    override fun onSelected(selection: Int) {
        plusSelectView.visibleOrGone = false
        hasSelectedView.visibleOrGone = true
    }

    private fun provideHasSelectedView(content: View): View = content.findViewById(R.id.txt_multi_selected)

    private fun providePlusSelectedView(content: View): View = content.findViewById(R.id.fl_image_select_indicator)
}
