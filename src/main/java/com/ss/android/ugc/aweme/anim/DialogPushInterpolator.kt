/*
 * Maps progress t to 2^(-10t)·sin((t − factor/4)·2π/factor) + 1. At t = 0 the sine is −1, so the
 * result is 0. The curve then oscillates with decay and settles near 1.
 */
package com.ss.android.ugc.aweme.anim

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

/**
 * 弹窗弹出插值器
 *
 * 指数衰减的正弦曲线：快速接近终点，末段会轻微越过终点后回落。
 *
 * @param factor 正弦震荡的周期（默认 2.3f）
 */
class DialogPushInterpolator(private val factor: Float = DEFAULT_FACTOR) : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // 终点处精确返回 1
        if (input == 1.0f) {
            return 1.0f
        }
        return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4) * (2 * Math.PI) / factor) + 1).toFloat()
    }

    companion object {
        /** 默认震荡周期因子 */
        const val DEFAULT_FACTOR = 2.3f
    }
}
