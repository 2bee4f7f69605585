/*
 * Binds a selectable media item into its list row by passing the item, its position and its
 * selection state to a bind controller built from three handlers: duration, thumbnail and
 * selected-state display. The controller is created once per holder, on first bind, through the
 * overridable provideBindHandler, so subclasses can swap or drop handlers; a null controller makes
 * binding a no-op.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewholder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.MediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.SelectionViewHolderSelectedHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.SelectionViewHolderThumbnailLoader
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderDurationHandler

/**
 * 可选择的列表item ViewHolder
 */
open class SelectionListViewHolder(
    itemView: View,
    cancelView: View,
    contentClickListener: (data: IMaterialItem, position: Int, state: MaterialSelectedState) -> Unit,
    cancelClickListener: (data: IMaterialItem, position: Int, state: MaterialSelectedState) -> Unit
) : BaseSelectorViewHolder<IMaterialItem>(itemView, cancelView, contentClickListener,
    cancelClickListener) {

    /**
     * Overridable factory for the row's bind controller. Subclasses may return a different handler
     * list, or null to skip binding entirely; through holderBindHandler it runs at most once per
     * holder.
     */
    open fun provideBindHandler(): IMediaViewHolderBindController<IMaterialItem, BaseSelectorViewHolder.State>? {
        return MediaViewHolderBindController.withDefault(
            listOf(
                ViewHolderDurationHandler.Selection(itemView),
                SelectionViewHolderThumbnailLoader.Default(itemView),
                SelectionViewHolderSelectedHandler.Default(itemView)
            )
        )
    }

    /**
     * Lazy, so provideBindHandler is not called from the constructor, where a subclass override
     * could not yet use its own state; every later bind reuses the same controller.
     */
    val holderBindHandler by lazy { provideBindHandler() }

    override fun bindDataAndState(mediaData: IMaterialItem,
                                  position: Int,
                                  state: BaseSelectorViewHolder.State) {
        // A null controller leaves the row unbound without error.
        val bindController = holderBindHandler ?: return
        bindController.handleBind(mediaData, position, state)
    }

}
