/*
 * Damped sine ease: 2^(-10t)·sin((t − factor/4)·2π/factor) + 1, giving 0 at t = 0, slightly
 * overshooting 1, and exactly 1 at t = 1.
 */
package com.volcengine.effectone.widget

import android.view.animation.Interpolator

import kotlin.math.pow
import kotlin.math.sin

/**
 * 关闭弹窗动效插值器
 * @param factor
 */
class DialogHideInterpolator(
	private val factor: Float = DEFAULT_FACTOR
): Interpolator {
	companion object {
		const val DEFAULT_FACTOR = 2.3f
	}

	override fun getInterpolation(input: Float): Float {
		return if (input == 1f) 1f else (2.0.pow((-10 * input).toDouble()) * sin((input - (factor) / (4)) * (2 * Math.PI) / (factor)) + 1).toFloat()
	}
}
