/*
 * Designs a second-order low-pass biquad from a cutoff and sample rate, and runs it as a
 * zero-phase forward-then-backward filter over three channels. lowPass turns the two frequencies
 * into five normalized coefficients. process advances per-channel state that every call on the
 * same instance shares, so reset must come before each pass. filtfiltSoA tries the native
 * three-axis routine first, and otherwise filters each axis with a fresh filter through
 * filtfiltKotlin.
 */
package com.pridalia.stabilizer.dsp

import com.pridalia.stabilizer.imu.ImuNative
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 2nd-order Butterworth low-pass (cutoff, sampling) — zero-phase when used with filtfilt.
 */
class ButterworthFilter private constructor(
    private val b0: Float,
    private val b1: Float,
    private val b2: Float,
    private val a1: Float,
    private val a2: Float
) {

    /**
     * Per-channel delay lines for channels 0..2: x1 and x2 hold the previous two inputs, and y1
     * and y2 hold the previous two outputs.
     */
    private val x1 = FloatArray(3)
    private val x2 = FloatArray(3)
    private val y1 = FloatArray(3)
    private val y2 = FloatArray(3)

    companion object {
        private val SQRT2 = sqrt(2.0).toFloat()
        private val TWO_PI = (2.0f * PI).toFloat()

        // Only channel 0 carries the signal. t can be both input and output because process reads
        // input[c] before it writes output[c]. The backward pass reads tmp from the end and writes
        // output from the end, so results stay aligned in time.
        private fun filtfiltKotlin(
            input: FloatArray, output: FloatArray,
            n: Int, cutoffHz: Float, sampleRateHz: Float
        ) {
            val fwd = lowPass(cutoffHz, sampleRateHz)
            fwd.reset()
            val tmp = FloatArray(n)
            val t = FloatArray(3)
            for (i in 0 until n) {
                t[0] = input[i]
                fwd.process(t, t)
                tmp[i] = t[0]
            }
            fwd.reset()
            for (i in 0 until n) {
                t[0] = tmp[n - 1 - i]
                fwd.process(t, t)
                output[n - 1 - i] = t[0]
            }
        }

        /**
         * SoA (DoD) 路径：与 [filtfilt] 等价；原生可用时走統一 NEON [ImuNative.filtfilt3]，
         * 否则三轴标量 biquad 兜底。返回使用的实现标签（"neon" / "kotlin"）。
         */
        fun filtfiltSoA(
            x: FloatArray, y: FloatArray, z: FloatArray,
            ox: FloatArray, oy: FloatArray, oz: FloatArray,
            n: Int, cutoffHz: Float, sampleRateHz: Float
        ): String {
            require(n > 0) { "n must be > 0" }
            // Native filtering needs both availability and a true result from filtfilt3; otherwise
            // all three axes take the Kotlin path.
            if (ImuNative.isNativeAvailable() &&
                ImuNative.filtfilt3(x, y, z, ox, oy, oz, n, cutoffHz, sampleRateHz)
            ) {
                return "neon"
            }
            filtfiltKotlin(x, ox, n, cutoffHz, sampleRateHz)
            filtfiltKotlin(y, oy, n, cutoffHz, sampleRateHz)
            filtfiltKotlin(z, oz, n, cutoffHz, sampleRateHz)
            return "kotlin"
        }

        fun lowPass(cutoffHz: Float, sampleRateHz: Float): ButterworthFilter {
            require(cutoffHz > 0f && sampleRateHz > 0f) { "frequencies must be positive" }
            require(cutoffHz < sampleRateHz * 0.5f) {
                "cutoff $cutoffHz Hz >= Nyquist ${sampleRateHz * 0.5f} Hz"
            }
            // Example: 10 Hz at 100 Hz gives omega ≈ 0.628, alpha ≈ 0.416, b0 ≈ 0.0675, b1 ≈
            // 0.135, a1 ≈ -1.143 and a2 ≈ 0.413; (b0+b1+b2)/(1+a1+a2) = 1, so DC passes unchanged.
            val omega = TWO_PI * cutoffHz / sampleRateHz
            val cosW = cos(omega)
            val sinW = sin(omega)
            // alpha is sin(omega)/(2Q) with Q = 1/√2. Every coefficient is divided by a0, so the
            // leading denominator term becomes 1.
            val alpha = sinW / SQRT2
            val a0 = 1f + alpha
            val oneMinusCos = 1f - cosW
            val b0 = 0.5f * oneMinusCos / a0
            return ButterworthFilter(
                b0 = b0,
                b1 = oneMinusCos / a0,
                b2 = b0,
                a1 = -2f * cosW / a0,
                a2 = (1f - alpha) / a0
            )
        }
    }

    /** Zero-phase filtering of n 3-axis samples: a forward pass followed by a backward pass. */
    fun filtfilt(data: Array<FloatArray>): Array<FloatArray> {
        val n = data.size
        // Empty input returns an empty result without touching the filter state.
        if (n == 0) return Array(0) { FloatArray(0) }
        // Forward
        reset()
        val tmp1 = Array(n) { FloatArray(3) }
        for (i in 0 until n) process(data[i], tmp1[i])
        reset()
        // Backward
        val tmp2 = Array(n) { FloatArray(3) }
        // Both passes start from zeroed state, and the state is left at the end of the backward
        // pass.
        for (i in 0 until n) process(tmp1[n - 1 - i], tmp2[n - 1 - i])
        return tmp2
    }

    fun process(input: FloatArray, output: FloatArray) {
        require(input.size >= 3 && output.size >= 3)
        for (c in 0..2) {
            val x0 = input[c]
            // a1 and a2 are subtracted, matching the signs lowPass gives them.
            val y0 = b0 * x0 + b1 * x1[c] + b2 * x2[c] - a1 * y1[c] - a2 * y2[c]
            x2[c] = x1[c]; x1[c] = x0
            y2[c] = y1[c]; y1[c] = y0
            output[c] = y0
        }
    }

    fun reset() {
        x1.fill(0f); x2.fill(0f); y1.fill(0f); y2.fill(0f)
    }

    fun process(x: Float, y: Float, z: Float): FloatArray {
        val output = FloatArray(3)
        process(floatArrayOf(x, y, z), output)
        return output
    }
}
