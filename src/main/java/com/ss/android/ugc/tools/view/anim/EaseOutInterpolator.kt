package com.ss.android.ugc.tools.view.anim

/**
 * The ease-out curve: fast at first, slowing to the end.
 */
class EaseOutInterpolator : EaseCubicInterpolator() {
    init {
        mControlPoint1.set(0f, 0f)
        mControlPoint2.set(0.58f, 1f)
    }
}
