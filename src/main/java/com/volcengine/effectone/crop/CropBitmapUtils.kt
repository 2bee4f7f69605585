package com.volcengine.effectone.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Geometry of the crop window's corner points (flat x,y arrays: left-top, right-top, right-bottom,
 * left-bottom) and the crop of a bitmap by them. RECT, POINTS and POINTS2 are scratch objects that
 * CropImageView reuses on the main thread.
 */
object CropBitmapUtils {
    @JvmField
    val RECT = RectF()

    @JvmField
    val POINTS = FloatArray(6)

    @JvmField
    val POINTS2 = FloatArray(6)

    fun getRectLeft(points: FloatArray) = min(min(points[0], points[2]), min(points[4], points[6]))

    fun getRectTop(points: FloatArray) = min(min(points[1], points[3]), min(points[5], points[7]))

    fun getRectRight(points: FloatArray) = max(max(points[0], points[2]), max(points[4], points[6]))

    fun getRectBottom(points: FloatArray) = max(max(points[1], points[3]), max(points[5], points[7]))

    fun getRectWidth(points: FloatArray) = getRectRight(points) - getRectLeft(points)

    fun getRectHeight(points: FloatArray) = getRectBottom(points) - getRectTop(points)

    fun getRectCenterX(points: FloatArray) = (getRectRight(points) + getRectLeft(points)) / 2f

    fun getRectCenterY(points: FloatArray) = (getRectBottom(points) + getRectTop(points)) / 2f

    /** The box around the points, in whole pixels and inside an imageWidth x imageHeight image. */
    fun getRectFromPoints(points: FloatArray, imageWidth: Int, imageHeight: Int): Rect {
        val rect = Rect(
            max(0, getRectLeft(points).roundToInt()),
            max(0, getRectTop(points).roundToInt()),
            min(imageWidth, getRectRight(points).roundToInt()),
            min(imageHeight, getRectBottom(points).roundToInt())
        )
        if (rect.width() < 1) rect.right = min(imageWidth, rect.left + 1)
        if (rect.height() < 1) rect.bottom = min(imageHeight, rect.top + 1)
        return rect
    }

    /** A cropped bitmap and the factor it was scaled down by to fit in memory. */
    class BitmapSampled(val bitmap: Bitmap?, val sampleSize: Int)

    /**
     * Cuts the points' box out of bitmap, then rotates it by degreesRotated and mirrors it as the
     * preview shows it. When memory runs out the result is made at half the size, and so on.
     */
    fun cropBitmapObjectHandleOOM(
        bitmap: Bitmap?,
        points: FloatArray,
        degreesRotated: Int,
        flipHorizontally: Boolean,
        flipVertically: Boolean
    ): BitmapSampled {
        if (bitmap == null) return BitmapSampled(null, 1)
        val rect = getRectFromPoints(points, bitmap.width, bitmap.height)
        var sampleSize = 1
        while (true) {
            try {
                val matrix = Matrix()
                matrix.setRotate(degreesRotated.toFloat())
                matrix.postScale(
                    (if (flipHorizontally) -1f else 1f) / sampleSize,
                    (if (flipVertically) -1f else 1f) / sampleSize
                )
                val result = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true)
                return BitmapSampled(result, sampleSize)
            } catch (e: OutOfMemoryError) {
                sampleSize *= 2
                if (sampleSize > 8) throw e
            }
        }
    }
}
