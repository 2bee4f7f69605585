/*
 * Turns the SDK's image requests into Glide loads. Each ImageOption is converted into Glide
 * request options, and its listener, if any, is bridged to the outcome. The synchronous bitmap
 * path reports a failure through the same listener and returns null.
 */
package com.volcengine.bridge.initHelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.volcengine.effectone.image.ImageLoader
import com.volcengine.effectone.image.ImageOption
import com.volcengine.effectone.image.ImageSource

/**
 * The SDK's image loader on Glide: each [ImageOption] becomes Glide request options, and its listener hears
 * the result of an image view load.
 */
class DefaultImageLoader : ImageLoader {

    override fun <T> loadBitmapSync(context: Context, imageSource: ImageSource<T>, option: ImageOption): Bitmap? {
        return try {
            // submit().get() blocks the calling thread until Glide has the bitmap; any exception,
            // including a failed load, ends in the catch below.
            Glide.with(context).asBitmap().load(imageSource.getValue()).apply(option.toGlideRequestOption()).submit().get()
        } catch (e: Exception) {
            option.listener?.onLoadFailed(e)
            null
        }
    }

    override fun <T> loadImageView(imageView: ImageView, imageSource: ImageSource<T>, option: ImageOption?) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host.
        var request = Glide.with(imageView).load(imageSource.getValue())
        if (option != null) {
            request = request.apply(option.toGlideRequestOption())
            option.listener?.let { listener ->
                request = request.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) =
                        listener.onLoadFailed(e)

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) =
                        listener.onResourceReady(resource)
                })
            }
        }
        // into() starts the load and replaces any earlier Glide request on the same view.
        request.into(imageView)
    }
}
