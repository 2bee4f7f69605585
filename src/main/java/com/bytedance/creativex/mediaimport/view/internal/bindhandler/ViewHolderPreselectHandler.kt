/*
 * Toggles the preselected marker on a media cell from state.preselected on each bind, ignoring
 * data and position. The marker is found lazily through an open provider, and Default fixes the
 * data type to IMaterialItem, delegating its getter members to IMaterialPropertyGetter.Default.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone

abstract class ViewHolderPreselectHandler<DATA>(
        private val itemView: View
) : IMediaViewHolderBindHandler<DATA, BaseMediaViewHolder.State>, IMaterialPropertyGetter<DATA> {
    open fun providePreselectView(content: View): View =
            content.findViewById<View>(com.bytedance.creativex.mediaimport.R.id.txt_multi_selected)

    /**
     * Resolved on first access, after construction, so an overridden providePreselectView is the
     * one used.
     */
    val preselectedView by lazy {
        providePreselectView(itemView)
    }

     override fun handleBind(
            data: DATA,
            position: Int,
            state: BaseMediaViewHolder.State
    ) {
        // Set on every bind, so a recycled holder does not keep a previous item's marker.
        preselectedView.visibleOrGone = 
                state.preselected
        
    }

    open class Default(itemView: View) : ViewHolderPreselectHandler<IMaterialItem>(itemView),
            IMaterialPropertyGetter<IMaterialItem>
            by IMaterialPropertyGetter.Default
}
