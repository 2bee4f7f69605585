package com.ss.android.ugc.aweme.shortvideo.widget.animation

import android.graphics.PointF
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * The cubic Bézier easing curve through (0,0), the two control points and (1,1).
 */
open class CubicBezierInterpolator(controlPoint1: PointF, controlPoint2: PointF) : Interpolator {

    private val delegate = PathInterpolatorCompat.create(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y)

    override fun getInterpolation(input: Float): Float = delegate.getInterpolation(input)
}
