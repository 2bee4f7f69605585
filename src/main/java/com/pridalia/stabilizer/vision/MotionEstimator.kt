package com.pridalia.stabilizer.vision

import kotlin.math.abs

/**
 * Global frame-to-frame motion of two luma thumbnails by block matching: a grid of [gridCols]×[gridRows]
 * blocks of [blockSize] px is searched within ±[searchRadius] px (least absolute difference); the median
 * vector is the motion, and blocks within 1.5 px of it are its inliers.
 */
class MotionEstimator(
    private val searchRadius: Int,
    private val blockSize: Int,
    private val gridCols: Int,
    private val gridRows: Int,
) {
    data class AffineMotion(val tx: Float, val ty: Float, val inlierRatio: Float)

    fun estimateAffine(prev: ByteArray, curr: ByteArray, width: Int, height: Int): AffineMotion {
        val margin = searchRadius + blockSize
        val xs = ArrayList<Int>()
        val ys = ArrayList<Int>()
        for (row in 0 until gridRows) for (col in 0 until gridCols) {
            val bx = margin + (width - 2 * margin) * col / maxOf(1, gridCols - 1)
            val by = margin + (height - 2 * margin) * row / maxOf(1, gridRows - 1)
            var best = Long.MAX_VALUE
            var bestDx = 0
            var bestDy = 0
            for (dy in -searchRadius..searchRadius) for (dx in -searchRadius..searchRadius) {
                var sad = 0L
                for (y in 0 until blockSize) for (x in 0 until blockSize) {
                    val a = prev[(by + y) * width + bx + x].toInt() and 0xFF
                    val b = curr[(by + y + dy) * width + bx + x + dx].toInt() and 0xFF
                    sad += abs(a - b)
                }
                if (sad < best) { best = sad; bestDx = dx; bestDy = dy }
            }
            xs.add(bestDx)
            ys.add(bestDy)
        }
        if (xs.isEmpty()) return AffineMotion(0f, 0f, 0f)
        val tx = xs.sorted()[xs.size / 2].toFloat()
        val ty = ys.sorted()[ys.size / 2].toFloat()
        val inliers = xs.indices.count { abs(xs[it] - tx) <= 1.5f && abs(ys[it] - ty) <= 1.5f }
        return AffineMotion(tx, ty, inliers.toFloat() / xs.size)
    }
}
