/*
 * Shows one image item in the media-import preview pager. Every constructor argument goes
 * unchanged to the generic base page view, which fixes the item type to IMaterialItem and the
 * display view to an ImageView. This subclass supplies only the step that loads pixels, fetching
 * the item's uri through the shared album image loader. Item property lookups come from
 * IMaterialPropertyGetter.Default by delegation.
 */
package com.bytedance.creativex.mediaimport.preview.internal.pager

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewImagePageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.image.AlbumImageLoader
import com.bytedance.image.AlbumImageOption

open class PreviewImagePageView(
        context: Context,
        lifecycle: LifecycleOwner,
        pagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
        root: ViewGroup? = null,
        attachToRoot: Boolean = false,
        validators: List<IPreviewValidator<IMaterialItem>> = listOf(),
        transViewProvider: ((delayRefresh: Boolean, data: IMaterialItem) -> Pair<View?, Boolean>?)? = null,
        viewConfigureBuilder: (BasePreviewImagePageView.ViewConfigure.() -> Unit)? = null
) : BasePreviewImagePageView<IMaterialItem, ImageView>(
    context,
    lifecycle,
    pagerViewModel,
    root,
    attachToRoot,
    validators,
    transViewProvider,
    viewConfigureBuilder
), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {

    /**
     * Decodes as RGB_565, which stores 2 bytes per pixel with no alpha instead of 4. A 1080x1920
     * photo then takes about 4.1 MB rather than 8.3 MB. CENTER_CROP fills the view and trims
     * whatever overflows.
     */
    override fun loadImageActual(data: IMaterialItem) {
        AlbumImageLoader.iAlbumImageLoader.loadImageView(
        imageView,
            data.uri,
            AlbumImageOption.Builder()
                .format(Bitmap.Config.RGB_565)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .build()
        )
    }
}
