/*
 * A bind handler that loads a thumbnail into the item's cover view. It skips the load on partial
 * binds and when the path matches the last bound item. Default loads the item's uri through the
 * album image loader as a center-cropped RGB_565 bitmap whose width and height are both set to the
 * same size.
 */
package com.bytedance.creativex.mediaimport.view.internal.bindhandler

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindHandler
import com.bytedance.creativex.mediaimport.view.internal.base.BaseSelectorViewHolder
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.image.AlbumImageLoader
import com.bytedance.image.AlbumImageOption

abstract class SelectionViewHolderThumbnailLoader<DATA : Any, VIEW : View>(
  val itemView: View,
) : IMediaViewHolderBindHandler<DATA, BaseSelectorViewHolder.State>, IMaterialPropertyGetter<DATA> {
  /**
   * The lookup is lazy, so an overriding provideImageView is first called at bind time, not during
   * construction.
   */
  val imageView: VIEW by lazy { provideImageView(itemView) }
  var data: DATA? = null

  override fun handleBind(data: DATA, position: Int, state: BaseSelectorViewHolder.State) {
    // Reload only on full binds whose path differs from the previously bound item.
    if (!isPartLoad(state) && this.data?.let { getPath(it) } != getPath(data)) {
      loadImageActual(data)
    }
    // The item is recorded even when nothing was loaded. After a partial bind of item B, a later
    // full bind of B sees the same path and does not load it.
    this.data = data
  }

  abstract fun loadImageActual(data: DATA)

  /**
   * Open so that subclasses can decide which binds count as partial.
   */
  open fun isPartLoad(state: BaseSelectorViewHolder.State): Boolean = state.isPartLoad

  open fun provideImageView(content: View): VIEW {
    return content.findViewById(R.id.video_cover)
  }

  open class Default(itemView: View) : SelectionViewHolderThumbnailLoader<IMaterialItem, ImageView>(itemView),
    IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {
    override fun loadImageActual(data: IMaterialItem) {
      // The layout width is used for both dimensions. With no layout params, the MATCH_PARENT
      // constant is passed as the size.
      val size = itemView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
      AlbumImageLoader.iAlbumImageLoader.loadImageView(
          imageView,
          data.uri,
          AlbumImageOption.Builder()
              .width(size)
              .height(size)
              .format(Bitmap.Config.RGB_565)
              .scaleType(ImageView.ScaleType.CENTER_CROP)
              .build()
      )
    }
  }
}
