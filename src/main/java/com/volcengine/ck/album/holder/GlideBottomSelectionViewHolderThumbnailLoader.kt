/*
 * Loads the thumbnail for a bottom selection list cell into the video_cover view through the SDK
 * image loader, as a center-cropped RGB_565 bitmap.
 */
package com.volcengine.ck.album.holder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.SelectionViewHolderThumbnailLoader
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.volcengine.ck.album.R
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption

internal open class GlideBottomSelectionViewHolderThumbnailLoader(itemView: View
) : SelectionViewHolderThumbnailLoader<IMaterialItem, ImageView>(itemView),
    IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    override fun loadImageActual(data: IMaterialItem) {
        // Reads the image view's own layout params and keeps any width, including MATCH_PARENT or
        // WRAP_CONTENT. Only null params fall back to MATCH_PARENT. The same value is passed as
        // width and height, so the request is square.
        val width = imageView.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        EffectOneSdk.imageLoader.loadImageView(
            imageView,
            data.uri,
            ImageOption.Builder()
                .width(width)
                .height(width)
                .format(Bitmap.Config.RGB_565)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .transcodeType(Bitmap::class.java)
                .build()
        )
    }

    override fun provideImageView(content: View): ImageView = content.findViewById(R.id.video_cover)
}
