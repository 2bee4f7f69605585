/*
 * Tracks frame-to-frame motion between luma buffers and turns it into a smoothed, normalised UV
 * offset. Each processLuma call has the estimator compare the buffer with the one kept from the
 * previous call, discards low-confidence results, scales the translation to full resolution and
 * passes it to the smoother. reset clears the kept buffer and the offsets, so the next call only
 * primes state.
 */
package com.pridalia.stabilizer.vision

import android.util.Log

class VisionStabilizer(
    private val estimator: MotionEstimator = MotionEstimator(10, 8, 16, 12),
    private val smoother: TransformSmoother = TransformSmoother(0.15f, 50f)
) {
    companion object { private const val TAG = "VisionStabilizer" }

    private val thumbW = 320
    private val thumbH = 240
    private var prevThumb: ByteArray? = null
    private var frameCount = 0

    var uvOffsetX = 0f; private set
    var uvOffsetY = 0f; private set

    fun processLuma(luma: ByteArray, fullWidth: Int, fullHeight: Int): MotionEstimator.AffineMotion? {
        frameCount++
        val prev = prevThumb
        if (prev == null) {
            // The first buffer has no predecessor, so it is only stored and no motion is returned.
            prevThumb = luma
            return null
        }

        val motion = estimator.estimateAffine(prev, luma, thumbW, thumbH)
        prevThumb = luma

        // The kept buffer has already advanced, so a rejected frame still becomes the next
        // comparison base; the warning fires only on every 30th frame.
        if (motion.inlierRatio < 0.3f) {
            if (frameCount % 30 == 0) Log.w(TAG, "Low inliers: ${String.format("%.2f", motion.inlierRatio)}")
            return null
        }

        // For example, 1920 / 320 gives a factor of 6, so a 2 px shift in the thumbnail becomes 12
        // px.
        val scaleX = fullWidth.toFloat() / thumbW
        val scaleY = fullHeight.toFloat() / thumbH
        val smoothed = smoother.update(motion.tx * scaleX, motion.ty * scaleY)

        // Normalised compensation as UV offset
        if (fullWidth > 0) {
            // For example, 12 px over a width of 1920 gives 0.00625.
            uvOffsetX = smoothed[0] / fullWidth
            uvOffsetY = smoothed[1] / fullHeight
        }

        // Logs only when either compensation component exceeds half a pixel.
        if (kotlin.math.abs(smoothed[0]) > 0.5f || kotlin.math.abs(smoothed[1]) > 0.5f) {
            Log.d(TAG, "comp=(${String.format("%.1f", smoothed[0])},${String.format("%.1f", smoothed[1])})px inl=${String.format("%.0f", motion.inlierRatio * 100)}%")
        }

        return motion
    }

    fun reset() {
        prevThumb = null
        smoother.reset()
        uvOffsetX = 0f; uvOffsetY = 0f
        frameCount = 0
    }

    fun release() {}
}
