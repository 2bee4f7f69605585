package com.ss.android.ugc.tools.view.anim

import android.graphics.PointF
import android.view.animation.Interpolator
import kotlin.math.abs

/**
 * A cubic Bézier easing curve through (0,0), mControlPoint1, mControlPoint2 and (1,1); subclasses
 * set the control points. The default is the standard ease curve.
 */
open class EaseCubicInterpolator : Interpolator {
    protected val mControlPoint1 = PointF(0.25f, 0.1f)
    protected val mControlPoint2 = PointF(0.25f, 1f)

    override fun getInterpolation(input: Float): Float {
        if (input <= 0f) return 0f
        if (input >= 1f) return 1f
        // Solve x(t) = input for t, then return y(t).
        var t = input
        repeat(8) {
            val x = bezier(t, mControlPoint1.x, mControlPoint2.x) - input
            if (abs(x) < 1e-4f) return bezier(t, mControlPoint1.y, mControlPoint2.y)
            val dx = derivative(t, mControlPoint1.x, mControlPoint2.x)
            if (abs(dx) < 1e-6f) return@repeat
            t -= x / dx
        }
        return bezier(t.coerceIn(0f, 1f), mControlPoint1.y, mControlPoint2.y)
    }

    private fun bezier(t: Float, p1: Float, p2: Float): Float {
        val u = 1 - t
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t
    }

    private fun derivative(t: Float, p1: Float, p2: Float): Float {
        val u = 1 - t
        return 3 * u * u * p1 + 6 * u * t * (p2 - p1) + 3 * t * t * (1 - p2)
    }
}
