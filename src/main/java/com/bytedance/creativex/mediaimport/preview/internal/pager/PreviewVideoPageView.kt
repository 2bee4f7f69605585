/*
 * Shows one video item in the preview pager. Every constructor argument goes unchanged to the
 * generic video page base, including the factory for the video player. This subclass supplies only
 * how the still thumbnail is shown. Item properties come from IMaterialPropertyGetter.Default by
 * delegation.
 */
package com.bytedance.creativex.mediaimport.preview.internal.pager

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IVideoPlayer
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewVideoPageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.creativex.visibleOrGone
import com.bytedance.image.AlbumImageLoader
import com.bytedance.image.AlbumImageOption

/**
 * videoPlayerProvider has no default and comes last, so callers may pass it as a trailing lambda.
 */
open class PreviewVideoPageView(
        context: Context,
        lifecycle: LifecycleOwner,
        pagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
        root: ViewGroup? = null,
        attachToRoot: Boolean = false,
        validators: List<IPreviewValidator<IMaterialItem>> = listOf(),
        transViewProvider: ((delayRefresh: Boolean, data: IMaterialItem) -> Pair<View?, Boolean>?)? = null,
        viewConfigureBuilder: (BasePreviewVideoPageView.ViewConfigure.() -> Unit)? = null,
        videoPlayerProvider: () -> IVideoPlayer
) : BasePreviewVideoPageView<IMaterialItem, ImageView>(
    context,
    lifecycle,
    pagerViewModel,
    root,
    attachToRoot,
    validators,
    transViewProvider,
    viewConfigureBuilder,
    videoPlayerProvider
), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    override fun showThumbnailActual(uri: Uri) {
        // Without a thumbnail view, nothing is shown or loaded.
        val thumbnailView = videoThumbnailView ?: return

        // Only load the thumbnail the first time it becomes visible
        if (!thumbnailView.visibleOrGone) {
            // The visibility flag doubles as a loaded marker. A second call while the thumbnail is
            // still visible returns without a new load, but if the view is hidden again, the next
            // call reloads from uri.
            thumbnailView.visibleOrGone = true

            // Uses the same RGB_565 and CENTER_CROP options as the image page, so each thumbnail
            // bitmap uses half the memory of ARGB_8888.
            AlbumImageLoader.iAlbumImageLoader.loadImageView(
                thumbnailView,
                uri,
                AlbumImageOption.Builder()
                    .format(Bitmap.Config.RGB_565)
                    .scaleType(ImageView.ScaleType.CENTER_CROP)
                    .build()
            )
        }
    }
}
