package com.volcengine.effectone.crop

import android.content.res.Resources
import android.graphics.Color

/** How the crop window is drawn and how small it may be made, in pixels; CropOverlayView takes them at setup. */
class CropImageOptions {
    private val density = Resources.getSystem().displayMetrics.density

    var borderLineThickness = 2 * density
    var borderLineColor = Color.WHITE
    var borderCornerThickness = 4 * density
    var borderCornerLength = 16 * density
    var guidelinesThickness = 1 * density
    var guidelinesColor = Color.argb(153, 255, 255, 255)
    var backgroundColor = Color.argb(153, 0, 0, 0)
    var touchRadius = 24 * density
    var minCropWindowSize = 42 * density

    /** Sizes must not be negative, and a window edge must be longer than the corner marks. */
    fun validate() {
        require(borderLineThickness >= 0 && borderCornerThickness >= 0 && guidelinesThickness >= 0) { "Cannot set a negative line thickness." }
        require(touchRadius >= 0) { "Cannot set a negative touch radius." }
        require(minCropWindowSize >= borderCornerLength) { "Minimum crop window size must not be less than the corner length." }
    }
}
