package app.bitmap

import android.graphics.Bitmap

/**
 * @param referenceCount 引用计数
 * @param bitmap 图片
 */
data class BitmapCacheEntry(
    var referenceCount: Int = 1,
    var bitmap: Bitmap? = null,
) {
    /**
     * This replaces the generated toString and labels the output BitmapCache.
     */
    override fun toString(): String = "BitmapCache(referenceCount=$referenceCount, bitmap=$bitmap)"
}
