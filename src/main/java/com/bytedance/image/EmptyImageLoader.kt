/*
 * Default loader that ignores every request, leaving the ImageView unchanged.
 */
package com.bytedance.image

import android.net.Uri
import android.widget.ImageView

class EmptyImageLoader : IAlbumImageLoader {
    override fun loadImageView(imageView: ImageView, uri: Uri, option: AlbumImageOption?) {

    }
}
