package com.pridalia.stabilizer.optical

import android.util.Log
import kotlin.math.cos
import kotlin.math.sin

/**
 * 仿射轨迹预计算：低通滤波累积轨迹 → 平滑补偿变换。
 *
 * 输入 deltaMotions: [dx, dy, dAngle] per frame
 * 输出 corrections: FloatArray per frame → (tx, ty, cosA, sinA, scale)
 *
 * 算法：
 *   1. medfilt(5) 去除 dtx/dty/da 中的尖峰
 *   2. 累积求和得到 trajectory
 *   3. 滑动平均低通（窗口半径 = fps / (2 * cutoffHz)，至少 3）
 *   4. corrections = smoothed - trajectory（补偿量）
 *   5. clip 到最大裁切量（60px / 45px）
 */
class AffineTrajectory(
    private val deltaMotions: List<FloatArray>,
    private val cutoffHz: Float,
    private val fps: Float,
    private val frameTimesUs: LongArray = LongArray(0)
) {
    companion object {
        private const val TAG = "AffineTrajectory"
    }

    /**
     * Computed once, on first access. Every deltaMotions entry needs at least 3 elements (dx, dy,
     * dAngle), or compute throws.
     */
    val corrections: Array<FloatArray> by lazy { compute() }

    private fun compute(): Array<FloatArray> {
        val n = deltaMotions.size
        // The smoothing and the maxOf calls below need at least one frame, so the empty case stops
        // here.
        if (n == 0) return emptyArray()

        // 提取 dx, dy, da
        val dtx = FloatArray(n) { deltaMotions[it][0] }
        val dty = FloatArray(n) { deltaMotions[it][1] }
        val da = FloatArray(n) { deltaMotions[it][2] }

        // 最大裁切量：60px tx, 45px ty
        val maxTx = 60f
        val maxTy = 45f

        // Native C++ or Kotlin fallback
        val (otx, oty, oa) = com.pridalia.stabilizer.optical.OpticalFlowNative.smoothTrajectory(
            dtx, dty, da, fps, cutoffHz, maxTx, maxTy
        )

        // 转为 5 元素：tx, ty, cosA, sinA, scale
        val result = Array(n) { i ->
            floatArrayOf(otx[i], oty[i], cos(oa[i]), sin(oa[i]), 1f)
        }

        val maxTXActual = result.maxOf { kotlin.math.abs(it[0]) }
        val maxTYActual = result.maxOf { kotlin.math.abs(it[1]) }
        Log.i(TAG, "Optical corrections: frames=$n cutoff=${cutoffHz}Hz " +
                "maxTx=${"%.1f".format(maxTXActual)}px " +
                "maxTy=${"%.1f".format(maxTYActual)}px")

        return result
    }

    /** 查询时间戳对应的补偿变换 */
    fun correctionAtUs(ptsUs: Long): FloatArray {
        if (corrections.isEmpty()) return floatArrayOf(0f, 0f, 1f, 0f, 1f) // identity
        // If timestamps are missing or their count differs from the frame count, every query
        // returns the first frame's correction.
        if (frameTimesUs.isEmpty() || frameTimesUs.size != corrections.size) return corrections[0]

        // 二分查找最近光流帧
        var lo = 0
        var hi = frameTimesUs.size - 1
        // Lower-bound search: ends on the first frame with time >= ptsUs, or on the last frame if
        // all are earlier.
        while (lo < hi) {
            val mid = (lo + hi) ushr 1
            if (frameTimesUs[mid] < ptsUs) lo = mid + 1 else hi = mid
        }
        // Pick the nearer neighbour; a tie keeps the later frame. Times 0, 33000, 66000 and pts
        // 20000: lo=1, prevDist 20000 > currDist 13000, so frame 1.
        if (lo > 0) {
            val prevDist = kotlin.math.abs(frameTimesUs[lo - 1] - ptsUs)
            val currDist = kotlin.math.abs(frameTimesUs[lo] - ptsUs)
            if (prevDist < currDist) lo--
        }
        return corrections[lo.coerceIn(0, corrections.size - 1)]
    }
}
