/*
 * Loads each media item's thumbnail into the holder's image view through the SDK image loader
 * rather than decoding it here. The item view's layout width sets both sides of the request, so
 * the request is square. Property lookups come from the default IMaterialPropertyGetter delegate,
 * and the holder state's part-load flag is passed back through isPartLoad.
 */
package com.volcengine.ck.album.holder

import android.graphics.Bitmap
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderThumbnailLoader
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.mediaimport.view.internal.viewholder.MediaSelectViewHolder
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption
import android.view.View

class GlideViewHolderThumbnailLoader(
        itemView: View,
        viewConfigure: MediaSelectViewHolder.ViewConfigure
) : ViewHolderThumbnailLoader<IMaterialItem, BaseMediaViewHolder.State, ImageView>(itemView, viewConfigure),
        IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    override fun loadImageActual(data: IMaterialItem) {
        // Falls back to -1 when the item view has no layout params yet
        val viewWidth = itemView.layoutParams?.width ?: -1
        // Width and height both take viewWidth, so a match_parent width also arrives as -1.
        // RGB_565 stores no alpha and uses half the memory of ARGB_8888, and center crop fills the
        // square cell.
        EffectOneSdk.imageLoader.loadImageView(imageView, data.uri,
                ImageOption.Builder()
                        .width(viewWidth)
                        .height(viewWidth)
                        .format(Bitmap.Config.RGB_565)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .transcodeType(Bitmap::class.java)
                        .build())
    }

    /**
     * Reads the part-load flag straight from the bind state without checking the item.
     */
    override fun isPartLoad(state: BaseMediaViewHolder.State) = state.isPartLoad
}
