package com.ss.android.ugc.aweme.tools

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

/**
 * The width and height of the image at uri, read from its header only; 0 when unreadable.
 */
fun getBitmapSize(context: Context, uri: Uri): Pair<Int, Int> {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        return 0 to 0
    }
    return options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
}

/**
 * The width and height of the image file at path, read from its header only.
 */
fun getBitmapSize(path: String): Pair<Int, Int> {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, options)
    return options.outWidth.coerceAtLeast(0) to options.outHeight.coerceAtLeast(0)
}
