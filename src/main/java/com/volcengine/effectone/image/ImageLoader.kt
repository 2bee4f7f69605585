/*
 * Declares image loading either synchronously into a Bitmap or asynchronously into an ImageView.
 * The two generic methods take an ImageSource. Every other overload wraps its argument in an
 * ImageSource and delegates to one of them, so an implementer only has to supply the generic pair.
 */
package com.volcengine.effectone.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.volcengine.effectone.data.IEOResourceItem

interface ImageLoader {

    fun <T> loadBitmapSync(context: Context, imageSource: ImageSource<T>, option: ImageOption): Bitmap?
    fun loadBitmapSync(context: Context, path: String, option: ImageOption): Bitmap? {
        return loadBitmapSync(context, ImageSource(path), option)
    }

    fun loadBitmapSync(context: Context, bitmap: Bitmap, option: ImageOption): Bitmap? {
        return loadBitmapSync(context, ImageSource(bitmap), option)
    }

    fun <T> loadImageView(imageView: ImageView, imageSource: ImageSource<T>, option: ImageOption? = null)
    /**
     * A null or blank path is logged as invalid by ImageSource, and that source's getValue then
     * returns null.
     */
    fun loadImageView(imageView: ImageView, path: String?, option: ImageOption? = null) {
        loadImageView(imageView, ImageSource(path), option)
    }

    fun loadImageView(imageView: ImageView, resId: Int, option: ImageOption? = null) {
        loadImageView(imageView, ImageSource(resId), option)
    }

    fun loadImageView(imageView: ImageView, uri: Uri, option: ImageOption? = null) {
        loadImageView(imageView, ImageSource(uri), option)
    }

    /**
     * Passes the item's icon field on to the matching overload.
     */
    fun loadImageView(imageView: ImageView, eoResourceItem: IEOResourceItem, option: ImageOption? = null) {
        loadImageView(imageView, eoResourceItem.icon, option)
    }
}
