/*
 * Measures a material's pixel size and writes it back onto the item. Videos are measured through
 * FileMetaInfoQueryManager; images are read through getBitmapSize.
 */
package com.bytedance.creativex.mediaimport.view.internal.validator

import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.util.isQOrLater
import com.ss.android.ugc.aweme.tools.getBitmapSize
import com.ss.android.ugc.aweme.utils.FileMetaInfoQueryManager
import com.ss.android.ugc.tools.CukaieManifest

internal fun IMaterialItem.tryUpdateWidthHeight() {
    val data = this
    val width: Int
    val height: Int
    if (data.isVideo) {
        val size = FileMetaInfoQueryManager.getVideoViewSize(data.uri.toString(), 3)
        width = size[0]
        height = size[1]
    } else {
        // On Android Q and later the image is read through its content URI with the app context;
        // before Q it is read directly from its file path.
        if (isQOrLater()) {
            val size = getBitmapSize(CukaieManifest.getAppContext(), data.uri)
            width = size.first
            height = size.second
        } else {
            val size = getBitmapSize(data.path)
            width = size.first
            height = size.second
        }
    }
    // The item is changed in place, so every holder of this reference sees the new size.
    data.width = width
    data.height = height
}
