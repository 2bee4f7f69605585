/*
 * Holds one snapshot of crop-view state: bound points, image matrix, crop window, zoom, flips and
 * rotation.
 */
package com.volcengine.effectone.crop

import android.graphics.Matrix
import android.graphics.RectF

data class MemoryCancelRedoData(
    val boundPoints: FloatArray,
    val imageMatrix: Matrix,
    val cropWindowRect: RectF,
    val mZoom: Float,
    val mFlipHorizontally: Boolean,
    val mFlipVertically: Boolean,
    val mDegreesRotated: Int
) {
    // Equality only considers the bound points and the image matrix.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemoryCancelRedoData

        // contentEquals compares the arrays element by element, since the default data-class
        // equality compares a FloatArray by reference.
        if (!boundPoints.contentEquals(other.boundPoints)) return false
        if (imageMatrix != other.imageMatrix) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the element-wise equality above.
        var result = boundPoints.contentHashCode()
        result = 31 * result + imageMatrix.hashCode()
        return result
    }
}
