/*
 * Holds one shared placeholder bitmap for the whole process; reading it gives null once the bitmap
 * is recycled, and release recycles it and empties the slot.
 */
package com.volcengine.effectone.data

import android.graphics.Bitmap

object EditorSurfacePlaceHolder {
    private var placeHolderBitmap: Bitmap? = null

    var placeHolder: Bitmap?
        get() {
            val current = placeHolderBitmap ?: return null
            // A bitmap recycled elsewhere reads as null.
            return if (current.isRecycled) null else current
        }
        set(value) {
            placeHolderBitmap = value
        }

    fun release() {
        placeHolderBitmap?.let { bitmap ->
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        placeHolderBitmap = null
    }
}
