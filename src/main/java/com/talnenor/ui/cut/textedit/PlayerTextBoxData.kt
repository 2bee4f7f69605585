package com.talnenor.ui.cut.textedit

import android.graphics.RectF

/** Where a text sits in the current frame, and its rotation. */
class PlayerTextBoxData(val rect: RectF, val angle: Float) {
    companion object {
        fun createData(rect: RectF, angle: Float) = PlayerTextBoxData(rect, angle)
    }
}
