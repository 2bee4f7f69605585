/*
 * Contract for loading a Uri into an ImageView; option may be omitted.
 */
package com.bytedance.image

import android.net.Uri
import android.widget.ImageView

interface IAlbumImageLoader {
    fun loadImageView(imageView: ImageView, uri: Uri,  option: AlbumImageOption? = null)
}
