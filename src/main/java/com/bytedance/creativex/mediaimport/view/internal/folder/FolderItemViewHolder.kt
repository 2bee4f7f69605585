/*
 * Binds one folder row in the media import folder list. Each bind writes the folder name and item
 * count. On a full load (isPartLoad false), the cover reloads only when the folder's first
 * material item path differs from the one in the previously bound data. Subclasses choose the
 * image view type and how the cover is loaded. Default looks up an ImageView and requests a
 * square, center-cropped RGB_565 image sized from the row's layout width.
 */
package com.bytedance.creativex.mediaimport.view.internal.folder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.firstMaterialItemOrNull
import com.bytedance.creativex.mediaimport.view.internal.base.BaseFolderViewHolder
import com.bytedance.image.AlbumImageLoader
import com.bytedance.image.AlbumImageOption

abstract class FolderItemViewHolder<VIEW>(
    itemView: View,
    folderClickListener: (IFolderItem, Int) -> Unit
) : BaseFolderViewHolder<IFolderItem>(itemView, folderClickListener) {
    /**
     * Lazy, so the abstract provideImageView runs on first access rather than inside the base
     * constructor, where a subclass's own properties would not yet be initialized.
     */
    val imageView: VIEW by lazy {
        provideImageView()
    }
    val folderName: TextView = itemView.findViewById(R.id.tv_folder_name)
    val folderSize: TextView = itemView.findViewById(R.id.tv_folder_size)

    override fun bindData(folderData: IFolderItem, position: Int, isPartLoad: Boolean) {
        folderName.text = folderData.name
        folderSize.text = folderData.size.toString()
        if (!isPartLoad) {
            // Reload the cover only when the folder's first item has changed
            var lastItem = data?.firstMaterialItemOrNull()
            var newItem = folderData.firstMaterialItemOrNull()
            // The new path must differ from the old one and be non-empty. For example, old "a" and
            // new "a" skips the load; no old item and new "a" loads. A null or empty new item also
            // skips the load, so the row keeps its previous cover.
            if (lastItem?.path != newItem?.path
                && newItem != null && newItem.path.isNotEmpty()
            ) {
                loadFolderImage(newItem)
            }
        }
    }

    abstract fun provideImageView(): VIEW

    abstract fun loadFolderImage(newItem: IMaterialItem)

    open class Default(
        itemView: View,
        folderClickListener: (IFolderItem, Int) -> Unit
    ) : FolderItemViewHolder<ImageView>(itemView, folderClickListener) {
        override fun loadFolderImage(newItem: IMaterialItem) {
            val imagePath = newItem.uri
            // A width of zero or less (including MATCH_PARENT -1 and WRAP_CONTENT -2) falls back
            // to MATCH_PARENT. A width of 240 requests a 240x240 image, and RGB_565 drops alpha to
            // use 2 bytes per pixel.
            val size = if (itemView.layoutParams.width <= 0) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                itemView.layoutParams.width
            }
            AlbumImageLoader.iAlbumImageLoader.loadImageView(
                imageView,
                imagePath,
                AlbumImageOption.Builder().width(size).height(size)
                    .format(Bitmap.Config.RGB_565)
                    .scaleType(ImageView.ScaleType.CENTER_CROP).build()
            )
        }

        override fun provideImageView(): ImageView {
            return itemView.findViewById(R.id.iv_folder)
        }
    }
}
