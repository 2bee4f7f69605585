/*
 * Toggles the multi-select indicator of a media cell from the holder state on each bind, setting
 * its visibleOrGone from state.supportMultiSelect. The view is found lazily through an open
 * provider, so subclasses can swap it. Data and position are ignored.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone

abstract class ViewHolderMultiSelectHandler<DATA>(
        private val itemView: View
) : IMediaViewHolderBindHandler<DATA, BaseMediaViewHolder.State>, IMaterialPropertyGetter<DATA> {

    open fun provideMultiSelectView(content: View): View =
            content.findViewById<View>(com.bytedance.creativex.mediaimport.R.id.fl_image_select_indicator)

    /**
     * Looked up on first bind rather than during construction, so a subclass override of
     * provideMultiSelectView takes effect.
     */
    val selectorRoot by lazy {
        provideMultiSelectView(itemView)
    }

    override fun handleBind(
            data: DATA,
            position: Int,
            state: BaseMediaViewHolder.State
    ) {
        // Written on every bind in both directions, so a recycled holder does not keep the
        // previous item's indicator state.
        selectorRoot.visibleOrGone = 
                state.supportMultiSelect
        
    }

    open class Default(itemView: View) : ViewHolderMultiSelectHandler<IMaterialItem>(itemView),
            IMaterialPropertyGetter<IMaterialItem>
            by IMaterialPropertyGetter.Default
}
