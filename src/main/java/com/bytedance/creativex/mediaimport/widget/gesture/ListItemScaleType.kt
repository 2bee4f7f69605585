/*
 * Strategy for the matrix that maps a preview rectangle onto a list item's rectangle.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF

interface ListItemScaleType {
    fun getMatrix(previewBaseRect: RectF, fromRect: Rect): Matrix
}
