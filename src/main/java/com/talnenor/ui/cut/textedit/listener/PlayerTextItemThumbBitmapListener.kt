package com.talnenor.ui.cut.textedit.listener

import android.graphics.Bitmap

/** Receives each rendered thumbnail, keyed by its time in ms; an empty key and null bitmap end the batch. */
interface PlayerTextItemThumbBitmapListener {
    fun frameBitmap(key: String, bitmap: Bitmap?)
}
