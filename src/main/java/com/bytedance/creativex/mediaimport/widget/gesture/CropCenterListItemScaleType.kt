/*
 * Maps a preview rectangle onto a list item's rectangle so the preview covers the item and shares
 * its center, as a center crop does.
 */
package com.bytedance.creativex.mediaimport.widget.gesture

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.min

class CropCenterListItemScaleType : ListItemScaleType {

    override fun getMatrix(previewBaseRect: RectF, fromRect: Rect): Matrix {
        return Matrix().apply {
            // The smaller ratio makes the scaled preview cover fromRect: preview 1000x2000 over
            // item 100x100 gives ratios 10 and 20, so scale 0.1 and a 100x200 preview; the scale
            // keeps the preview's center fixed, so the later translation moves that center onto
            // fromRect's.
            val ratio: Float = (1 / min(
                previewBaseRect.width() / fromRect.width(),
                previewBaseRect.height() / fromRect.height(),
            )).also {
                setScale(
                    it,
                    it,
                    previewBaseRect.centerX(),
                    previewBaseRect.centerY()
                )
            }
            postTranslate(
                // to final center X
                fromRect.centerX() - previewBaseRect.centerX(),
                // to final center Y
                fromRect.centerY() - previewBaseRect.centerY()
            )
        }
    }
}
