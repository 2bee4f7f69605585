/*
 * Computes media dimensions, returning 0 whenever they cannot be read. ignoreAngle folds a 90 or
 * 270 degree rotation into swapped width and height. The pixel counters read only the image bounds
 * or the video metadata, never the pixel data, and give 0 for an empty path, a missing file,
 * unreadable dimensions or an exception.
 */
package com.bytedance.ies.nle.mediapublic.util

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.bytedance.pns.wrapper.metadata.MediaMetadataRetrieverWrapper
import java.io.IOException
import app.common.FileExistenceChecker

/**
 * For example, 1920x1080 at 90 becomes 1080x1920 with rotation 0; any other rotation keeps the
 * size and only clears the rotation.
 */
fun VideoMetaDataInfo.ignoreAngle(): VideoMetaDataInfo {
    return if (rotation == 90 || rotation == 270) {
        copy(width = height, height = width, rotation = 0)
    } else {
        copy(width = width, height = height, rotation = 0)
    }
}

fun imagePixelCount(filepath: String?): Int {
    if (TextUtils.isEmpty(filepath)) return 0
    if (!FileExistenceChecker.exists(filepath)) return 0

    //先只获取属性，避免内存占用
    val opt = BitmapFactory.Options()
    opt.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filepath, opt)

    // BitmapFactory leaves outWidth and outHeight non-positive when the bounds could not be
    // decoded.
    return if (opt.outWidth <= 0 || opt.outHeight <= 0) 0 else opt.outWidth * opt.outHeight
}

@Throws(IOException::class)
fun videoFramePixelCount(filepath: String?): Int {
    if (TextUtils.isEmpty(filepath)) return 0
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(filepath)
        // A null width or height returns 0 straight away; the finally block still releases the
        // retriever.
        val width = MediaMetadataRetrieverWrapper.run { retriever.getVideoWidth() } ?: return 0
        val height = MediaMetadataRetrieverWrapper.run { retriever.getVideoHeight() } ?: return 0
        (width.toInt() * height.toInt())
    } catch (e: Exception) {
        0
    } finally {
        retriever.release()
    }
}
