package com.ss.android.ugc.aweme.shortvideo.widget.animation

import android.graphics.PointF
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The cubic Bézier easing curve through (0,0), the two control points and (1,1).
 */
open class CubicBezierInterpolator(controlPoint1: PointF, controlPoint2: PointF) : Interpolator {

    /** The control points as x1, y1, x2, y2. */
    constructor(x1: Double, y1: Double, x2: Double, y2: Double) :
        this(PointF(x1.toFloat(), y1.toFloat()), PointF(x2.toFloat(), y2.toFloat()))

    private val delegate = PathInterpolatorCompat.create(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y)

    override fun getInterpolation(input: Float): Float = delegate.getInterpolation(input)
}
