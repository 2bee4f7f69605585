package com.pridalia.stabilizer.vision

/**
 * Smooths the accumulated camera path by exponential averaging ([alpha] per frame) and gives the
 * compensation that moves each frame onto the smoothed path, at most [maxCompensation] px on each axis.
 */
class TransformSmoother(private val alpha: Float, private val maxCompensation: Float) {
    private var pathX = 0f
    private var pathY = 0f
    private var smoothX = 0f
    private var smoothY = 0f

    /** Adds one frame's motion (px); the compensation [x, y] for that frame. */
    fun update(dx: Float, dy: Float): FloatArray {
        pathX += dx
        pathY += dy
        smoothX += alpha * (pathX - smoothX)
        smoothY += alpha * (pathY - smoothY)
        return floatArrayOf(
            (smoothX - pathX).coerceIn(-maxCompensation, maxCompensation),
            (smoothY - pathY).coerceIn(-maxCompensation, maxCompensation),
        )
    }

    fun reset() {
        pathX = 0f; pathY = 0f; smoothX = 0f; smoothY = 0f
    }
}
