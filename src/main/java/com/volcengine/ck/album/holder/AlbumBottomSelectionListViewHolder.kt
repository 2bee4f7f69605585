/*
 * Builds the holder for an item in the bottom selection list. It gives the superclass a bind
 * controller made of the default behavior plus two handlers. One writes a whole-second duration
 * label and the other loads the thumbnail through the SDK image loader.
 */
package com.volcengine.ck.album.holder

import android.view.View
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.MediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.viewholder.SelectionListViewHolder

internal class AlbumBottomSelectionListViewHolder(
    itemView: View,
    cancelView: View,
    contentClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit,
    cancelClickListener: (IMaterialItem, Int, MaterialSelectedState) -> Unit
) : SelectionListViewHolder(itemView, cancelView, contentClickListener, cancelClickListener) {
    /**
     * Overrides the superclass hook that supplies the bind controller; both extra handlers are
     * built on the same itemView, so they work on that view's children.
     */
    override fun provideBindHandler(): IMediaViewHolderBindController<IMaterialItem, BaseSelectorViewHolder.State> =
        MediaViewHolderBindController.withDefault(
            listOf(
                CKDurationSelectorViewHandler(itemView),
                GlideBottomSelectionViewHolderThumbnailLoader(itemView)
            )
        )
}
