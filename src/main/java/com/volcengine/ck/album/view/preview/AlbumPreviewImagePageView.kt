/*
 * Preview page for one image item: BasePreviewImagePageView owns the imageView and the paging, and
 * calls loadImageActual with the item to show, which this class loads through the SDK image
 * loader. Material properties come from the delegated IMaterialPropertyGetter.Default. The page's
 * content view comes from its own layout.
 */
package com.volcengine.ck.album.view.preview

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.base.BasePreviewImagePageView
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.volcengine.ck.album.R
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption

class AlbumPreviewImagePageView(
    context: Context,
    lifecycle: LifecycleOwner,
    pagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = null,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    validators: List<IPreviewValidator<IMaterialItem>> = emptyList(),
    transViewProvider: ((forNextPage: Boolean, current: IMaterialItem) -> Pair<View?, Boolean>?)? = null,
    viewConfigureBuilder: ((BasePreviewImagePageView.ViewConfigure) -> Unit)? = null
) : BasePreviewImagePageView<IMaterialItem, ImageView>(
    context, lifecycle, pagerViewModel, root, attachToRoot, validators, transViewProvider, viewConfigureBuilder
), IMaterialPropertyGetter<IMaterialItem> by IMaterialPropertyGetter.Default {
    override fun loadImageActual(data: IMaterialItem) {
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha; a 4000x3000 photo takes
        // about 24 MB rather than 48 MB. CENTER_INSIDE fits the whole image in the view without
        // cropping and does not enlarge small images.
        EffectOneSdk.imageLoader.loadImageView(imageView, data.uri, ImageOption.Builder()
            .format(Bitmap.Config.RGB_565)
            .scaleType(ImageView.ScaleType.CENTER_INSIDE).build())
    }

    /**
     * attachToRoot is false, so the detached layout root is returned; root may be null and then
     * gives no layout params.
     */
    override fun provideContentView(root: ViewGroup?): ViewGroup {
        return LayoutInflater.from(context)
            .inflate(R.layout.album_import_preview_image_root_view, root, false) as ViewGroup
    }

}
