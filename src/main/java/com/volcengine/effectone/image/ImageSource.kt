/*
 * Wraps an image source value and logs an error at construction if its type is unsupported.
 * getValue checks the type again and returns null for such a value.
 */
package com.volcengine.effectone.image

import com.volcengine.ck.logkit.LogKit

class ImageSource<T>(private val source: T) {

    companion object {
        const val TAG = "ImageSource"
    }

    init {
        if (!source.isImageResourceType()) {
            LogKit.e(TAG, "$source is not valid image type", null)
        }
    }

    fun getValue(): T? {
        return if (source.isImageResourceType()) source else null
    }
}
