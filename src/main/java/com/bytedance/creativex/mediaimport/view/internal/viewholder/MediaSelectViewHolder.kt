/*
 * Media-grid view holder for IMaterialItem. It builds a ViewConfigure from defaults plus an
 * optional caller builder, then hands every bind to a handler controller. That controller is
 * created lazily on the first bind via provideBindHandler. Subclasses may override
 * provideBindHandler to change the handler list, or return null to make binding do nothing.
 * viewConfigure is filled in during construction, so it is complete before the thumbnail loader
 * receives it.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.IMediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaViewHolder
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.MediaViewHolderBindController
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderAnimatorHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderDurationHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderMultiSelectHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderPreselectHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderSelectedHandler
import com.bytedance.creativex.mediaimport.view.internal.bindhandler.ViewHolderThumbnailLoader

/**
 *
 * 继承此 ViewHolder 可重写 [provideBindHandler] 方法
 */
open class MediaSelectViewHolder(
    itemView: View,
    selectorView: View,
    clickListener: (data: IMaterialItem, position: Int, state: MaterialSelectedState) -> Unit,
    selectorClickListener: (data: IMaterialItem, position: Int, state: MaterialSelectedState) -> Unit,
    viewHolderConfigureBuilder: (ViewConfigure.() -> Unit)? = null,
) : BaseMediaViewHolder<IMaterialItem>(
    itemView,
    selectorView,
    clickListener,
    selectorClickListener
) {
    /**
     * Display options for the thumbnail loader. Every field is a var, so the builder lambda can
     * override any default.
     */
    open class ViewConfigure(
        var enableGif: Boolean = true,
        var bitmapConfig: Bitmap.Config = Bitmap.Config.RGB_565,
        var placeHolderRes: Int = R.drawable.tools_media_import_bg_thumbnail_place_holder,
        var faceDuration: Int = 10,
        var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        var enableDiskCache: Boolean = false,
        var resizer: (Int, Int) -> Pair<Int, Int> = DEFAULT_RESIZER
    )

    /**
     * The builder runs exactly once, here, on top of the defaults.
     */
    val viewConfigure = ViewConfigure().apply {
        viewHolderConfigureBuilder?.invoke(this)
    }

    /**
     * Lazy keeps the open provideBindHandler out of the constructor, where an override could run
     * before subclass fields are initialized. The controller is built once per holder.
     */
    val holderBindHandler by lazy {
        provideBindHandler()
    }

    override fun bindDataAndState(mediaData: IMaterialItem, position: Int, state: BaseMediaViewHolder.State) {
        // A null controller makes this bind a no-op.
        holderBindHandler?.handleBind(mediaData, position, state)
    }

    /**
     * bind handler 处理从 data 和 state 到 view 的转换
     */
    open fun provideBindHandler(): IMediaViewHolderBindController<IMaterialItem, BaseMediaViewHolder.State>? {
        // Each handler gets this holder's itemView, and only the thumbnail loader also receives
        // viewConfigure.
        return MediaViewHolderBindController.withDefault(
            listOf(
                ViewHolderDurationHandler.Default(itemView),
                ViewHolderThumbnailLoader.Default(itemView, viewConfigure),
                ViewHolderAnimatorHandler.Default(itemView),
                ViewHolderSelectedHandler.Default(itemView),
                ViewHolderPreselectHandler.Default(itemView),
                ViewHolderMultiSelectHandler.Default(itemView)
            )
        )
    }
}
