/*
 * Extension that copies a Bitmap's pixels into an Asset as a single RGBA image buffer and returns
 * the same Asset so calls can be chained.
 */
package com.bytedance.ilasdk

import android.graphics.Bitmap
import cn.lorriren.sdk.extension.BitmapProcessor
import com.bytedance.ilasdk.jni.AEPixelFormat
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.DecodeImageBuffer
import com.bytedance.ilasdk.jni.DecodeImageBufferVector

fun Asset.update(bitmap: Bitmap?): Asset {
    // A null or recycled bitmap leaves the asset's current buffer as it was.
    if (bitmap != null && !bitmap.isRecycled) {
        val ibuffer = DecodeImageBuffer().apply {
            width_ = bitmap.width
            height_ = bitmap.height
            frame_ = -1
            format_ = AEPixelFormat.RGBA8UNORM
            setData(BitmapProcessor.getBytes(bitmap))
        }
        val list = DecodeImageBufferVector().apply {
            add(ibuffer)
        }
        // Replaces any earlier buffer list instead of appending to it.
        buffer_ = list
    }
    return this
}
