/*
 * Defines which values count as image sources: a non-blank String, a Uri, an Int, a Bitmap or a
 * ByteArray. Null never counts.
 */
@file:JvmName("ImageSourceKt")

package com.volcengine.effectone.image

import android.graphics.Bitmap
import android.net.Uri

fun Any?.isImageResourceType(): Boolean {
    return (this is String && this.isNotBlank())
            || this is Uri
            || this is Int
            || this is Bitmap
            || this is ByteArray
}
