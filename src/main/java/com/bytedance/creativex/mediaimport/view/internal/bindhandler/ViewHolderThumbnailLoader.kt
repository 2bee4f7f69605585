/*
 * Loads a thumbnail into an item's image view, but only when the bound item changes. handleBind
 * compares getPath of the stored data with getPath of the new data. It calls loadImageActual when
 * they differ, unless isPartLoad reports a partial bind. The new data is stored either way.
 * Default sets accessibility info on the image view, then loads the item's uri through
 * AlbumImageLoader at the item's width.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.util.mediaListItemInfoAccessibilityArbiter
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.mediaimport.view.internal.viewholder.MediaSelectViewHolder
import com.bytedance.image.AlbumImageLoader
import com.bytedance.image.AlbumImageOption

abstract class ViewHolderThumbnailLoader<DATA, STATE, VIEW : View>(
    val itemView: View,
    val viewConfigure: MediaSelectViewHolder.ViewConfigure
) : IMediaViewHolderBindHandler<DATA, STATE>, IMaterialPropertyGetter<DATA> {
    var data: DATA? = null
    val imageView: VIEW by lazy { provideImageView(itemView) }

    override fun handleBind(data: DATA, position: Int, state: STATE) {
        // Reload only when the bound item's path changed
        if (!isPartLoad(state) && this.data?.let { getPath(it) } != getPath(data)) {
            loadImageActual(data)
        }
        // The data is stored even when the load was skipped, so after a partial bind that item's
        // path becomes the baseline for the next comparison.
        this.data = data
    }

    open fun isPartLoad(state: STATE): Boolean = false

    open fun provideImageView(content: View): VIEW =
        content.findViewById(R.id.iv_thumbnail)

    abstract fun loadImageActual(data: DATA)

    open class Default(
        itemView: View, viewConfigure: MediaSelectViewHolder.ViewConfigure
    ) : ViewHolderThumbnailLoader<IMaterialItem, BaseMediaViewHolder.State, ImageView>(
        itemView,
        viewConfigure
    ), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

        override fun isPartLoad(state: BaseMediaViewHolder.State) = state.isPartLoad

        override fun loadImageActual(data: IMaterialItem) {
            mediaListItemInfoAccessibilityArbiter(imageView, data)
            // The same value is used for width and height, which gives a square request. It is -1
            // when the item view has no layout params.
            val itemSize = itemView.layoutParams?.width ?: -1
            AlbumImageLoader.iAlbumImageLoader.loadImageView(
                imageView, data.uri,
                AlbumImageOption.Builder().width(itemSize).height(itemSize).format(Bitmap.Config.RGB_565)
                    .scaleType(ImageView.ScaleType.CENTER_CROP).build()
            )
        }
    }
}
