/*
 * Adds an image view to the shared preview page, which validates each file before showing it.
 * After the base init, the view is looked up in the content view. A valid file makes it visible,
 * updates the gesture layout for that data and hands loading to the subclass. A missing file hides
 * it. A ViewConfigure, filled by the optional builder during construction, answers the base hooks
 * for scaling, animation configuration and list-item scale type.
 */
package com.bytedance.creativex.mediaimport.preview.internal.base

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.preview.api.IPreviewValidator
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewImagePageView
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.widget.gesture.CropCenterListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.ListItemScaleType
import com.bytedance.creativex.mediaimport.widget.gesture.configuration.AppearOrDisappearAnimationConfiguration
import com.bytedance.creativex.visibleOrGone

abstract class BasePreviewImagePageView<DATA : Any, IMAGE_VIEW : View>(
    context: Context,
    lifecycle: LifecycleOwner,
    pagerViewModel: IPreviewPagerViewModel<DATA>? = null,
    root: ViewGroup? = null,
    attachToRoot: Boolean = false,
    validators: List<IPreviewValidator<DATA>> = emptyList(),
    transViewProvider: ((isWillShow: Boolean, data: DATA) -> Pair<View?, Boolean>?)? = null,
    viewConfigureBuilder: ((ViewConfigure).() -> Unit)? = null
) : BasePreviewPageView<DATA>(
    context,
    lifecycle,
    pagerViewModel,
    root,
    attachToRoot,
    transViewProvider,
    validators
),
    IPreviewImagePageView<DATA> {

    /**
     * Assigned only in init(), so reading it before init() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageView: IMAGE_VIEW

    val viewConfigure = ViewConfigure()

    init {
        // The builder runs once, mutating this instance in place, so values it sets are what the
        // provide* overrides below return later.
        viewConfigureBuilder?.invoke(viewConfigure)
    }

    private fun initImageView() {
        imageView = provideImageView(contentView)
    }

    private fun initView() {
        initImageView()
    }

    override fun init() {
        // Base initialisation runs first because the lookup in initView() reads contentView from
        // the base class.
        super.init()
        initView()
    }

    override fun onPreviewFileIsValid(data: DATA, uri: Uri) {
        super.onPreviewFileIsValid(data, uri)
        imageView.visibleOrGone = true
        // Order per valid file: visibility, then gesture layout for this data, then the subclass
        // load.
        updateGestureLayout(data)
        loadImageActual(data)
    }

    override fun onPreviewFileNotExist(data: DATA) {
        super.onPreviewFileNotExist(data)
        imageView.visibleOrGone = false
    }

    override fun provideAnimationConfiguration(): AppearOrDisappearAnimationConfiguration {
        // A null configuration falls back to the base default rather than disabling the animation.
        return viewConfigure.animationConfiguration ?: super.provideAnimationConfiguration()
    }

    override fun provideEnableScale(): Boolean {
        return viewConfigure.enableScale
    }

    /**
     * 提供 普通 ImageView
     */
    open fun provideImageView(content: ViewGroup): IMAGE_VIEW {
        // Default layouts must contain R.id.image_view; subclasses with other layouts override
        // this.
        return content.findViewById(R.id.image_view)
    }

    override fun provideListItemScaleType(): ListItemScaleType {
        return viewConfigure.animationScaleType
    }

    /**
     * Called each time a file passes validation, after imageView is visible; implementations load
     * that data into imageView.
     */
    abstract fun loadImageActual(data: DATA)

    /**
     * Defaults are scaling enabled, no animation override (base default used) and crop-centre
     * scale type; needResize is not read in this class.
     */
    open class ViewConfigure(
        var enableScale: Boolean = true,
        var needResize: Boolean = false,
        var animationConfiguration: AppearOrDisappearAnimationConfiguration? = null,
        var animationScaleType: ListItemScaleType = CropCenterListItemScaleType()
    )
}
