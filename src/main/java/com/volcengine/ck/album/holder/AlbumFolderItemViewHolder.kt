/*
 * Binds a row in the album folder list, setting the folder name and its size value as text and a
 * cover thumbnail. The cover is the folder's first video, or its first image when it has no video.
 * It is loaded as a square, center-cropped RGB_565 bitmap through the SDK image loader.
 */
package com.volcengine.ck.album.holder

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.creativex.mediaimport.R
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.view.internal.base.BaseFolderViewHolder
import com.volcengine.effectone.EffectOneSdk
import com.volcengine.effectone.image.ImageOption

internal class AlbumFolderItemViewHolder(
    itemView: View,
    folderClickListener: (IFolderItem, Int) -> Unit
) : BaseFolderViewHolder<IFolderItem>(itemView, folderClickListener) {

    private val imageView: ImageView = itemView.findViewById(R.id.iv_folder)

    private val folderName: TextView = itemView.findViewById(R.id.tv_folder_name)

    private val folderSize: TextView = itemView.findViewById(R.id.tv_folder_size)

    // Prefers the first video of the folder, falls back to the first image
    private fun folderMedia(folder: IFolderItem): IMaterialItem? {
        return folder.getMaterialList(BuiltInMaterialType.VIDEO).firstOrNull()
            ?: folder.getMaterialList(BuiltInMaterialType.IMAGE).firstOrNull()
    }

    /**
     * The item view's layout params must be non-null or the !! throws. A width of zero or below,
     * such as MATCH_PARENT (-1) or WRAP_CONTENT (-2), becomes MATCH_PARENT, and that one value is
     * used for both width and height.
     */
    private fun loadFolderImage(newItem: IMaterialItem) {
        val width = itemView.layoutParams!!.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT
        EffectOneSdk.imageLoader.loadImageView(
            imageView,
            newItem.uri,
            ImageOption.Builder()
                .width(width)
                .height(width)
                .format(Bitmap.Config.RGB_565)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .transcodeType(Bitmap::class.java)
                .build()
        )
    }

    /**
     * On a partial load only the two text fields change and the current cover image is left as it
     * is.
     */
    override fun bindData(folderData: IFolderItem, position: Int, isPartLoad: Boolean) {
        folderName.text = folderData.name
        folderSize.text = folderData.size.toString()
        if (isPartLoad) {
            return
        }
        // If the cover path of the folder held in data equals the new cover path, nothing is
        // loaded, so a rebind with the same cover keeps the image already shown.
        val oldItem = data?.let { folderMedia(it) }
        val newItem = folderMedia(folderData)
        if (oldItem?.path == newItem?.path) {
            return
        }
        // A folder with neither video nor image, or a cover with an empty path, loads nothing and
        // leaves the view's existing image in place.
        if (newItem != null && newItem.path.isNotEmpty()) {
            loadFolderImage(newItem)
        }
    }
}
