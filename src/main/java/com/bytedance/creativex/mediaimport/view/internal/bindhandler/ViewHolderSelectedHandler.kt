/*
 * Shows a media list item's selection state on an indicator TextView. handleBind passes the
 * selected flag to mediaListItemChangeSelectedStateArbiter, then calls onSelected with the
 * selection index or onUnSelected. Subclasses change those two hooks: Default gets its property
 * getters by delegation, Indexed writes a one-based number into the indicator, and Duplicated
 * toggles a separate multi-select view. Each view is looked up lazily through an overridable
 * provide method the first time it is read.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import android.widget.TextView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.util.mediaListItemChangeSelectedStateArbiter
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter

abstract class ViewHolderSelectedHandler<DATA>(val itemView: View) :
    IMediaViewHolderBindHandler<DATA, BaseMediaViewHolder.State>, IMaterialPropertyGetter<DATA> {

    /**
     * The lookup runs on first read, not at construction, except in Duplicated, whose init reads
     * it while the object is still being built.
     */
    val indicatorText: TextView by lazy { provideIndicatorView(itemView) }

    override fun handleBind(data: DATA, position: Int, state: BaseMediaViewHolder.State) {
        mediaListItemChangeSelectedStateArbiter(indicatorText, state.selectedState.isSelected)
        if (state.selectedState.isSelected) {
            onSelected(state.selectionIndex)
        } else {
            onUnSelected()
        }
    }

    open fun onSelected(selection: Int) {
        indicatorText.setBackgroundResource(R.drawable.tools_media_import_ic_media_selected)
    }

    open fun onUnSelected() {
        indicatorText.setBackgroundResource(R.drawable.tools_media_import_bg_image_select)
    }

    open fun provideIndicatorView(content: View): TextView =
        content.findViewById(R.id.image_select_indicator)

    open class Default(itemView: View) : ViewHolderSelectedHandler<IMaterialItem>(itemView),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default

    open class Indexed(itemView: View) : Default(itemView) {
        override fun onSelected(selection: Int) {
            indicatorText.setBackgroundResource(R.drawable.tools_media_import_bg_image_selected)
            // A negative index leaves the text unchanged, so whatever was there stays; index 0
            // shows "1", index 4 shows "5".
            if (selection >= 0) {
                indicatorText.text = (selection + 1).toString()
            }
        }

        override fun onUnSelected() {
            super.onUnSelected()
            // Clearing the text stops a recycled holder from showing the number of the item it was
            // bound to before.
            indicatorText.text = ""
        }
    }

    open class Duplicated(itemView: View) : Default(itemView) {
        val multiSelectView: View by lazy { provideMultiSelectView(itemView) }

        init {
            // The gray background is set only once, here. This class's hooks change only
            // multiSelectView visibility and never touch the indicator background.
            indicatorText.setBackgroundResource(R.drawable.tools_media_import_icon_media_multi_select_gray)
        }

        override fun onSelected(selection: Int) {
            multiSelectView.visibility = View.VISIBLE
        }

        override fun onUnSelected() {
            multiSelectView.visibility = View.GONE
        }

        open fun provideMultiSelectView(content: View): View =
            content.findViewById(R.id.txt_multi_selected)
    }
}
