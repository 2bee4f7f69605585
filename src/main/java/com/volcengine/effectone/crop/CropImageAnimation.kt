/*
 * Animates the crop view between two snapshots, each holding the image's eight bound coordinates,
 * its image matrix and the crop window rect. Every frame blends start and end linearly and pushes
 * the result into the overlay and the image view. setStartState should be called before
 * setEndState because it calls reset(). When the animation ends, it detaches itself from the image
 * view.
 */
package com.volcengine.effectone.crop

import android.graphics.Matrix
import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

open class CropImageAnimation(
    val imageView: ImageView,
    val cropOverlayView: CropOverlayView
) : Animation(), Animation.AnimationListener {

    /**
     * Four x,y pairs; the copies always read exactly 8 values, so a shorter input array makes
     * arraycopy throw.
     */
    val startBoundPoints = FloatArray(8)

    val endBoundPoints = FloatArray(8)

    val startCropWindowRect = RectF()

    val endCropWindowRect = RectF()

    /**
     * Holds the nine values from Matrix.getValues so each cell can be interpolated on its own.
     */
    val startImageMatrix = FloatArray(9)

    val endImageMatrix = FloatArray(9)


    init {
        duration = 200
        // Keeps the final frame's transformation in effect after the 200 ms run instead of
        // reverting.
        fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
        setAnimationListener(this)
    }

    fun setStartState(boundPoints: FloatArray, imageMatrix: Matrix, cropWindowRect: RectF) {
        // Rewinds any previous run so the same instance can be restarted with new snapshots.
        reset()
        System.arraycopy(boundPoints, 0, startBoundPoints, 0, 8)
        startCropWindowRect.set(cropWindowRect)
        imageMatrix.getValues(startImageMatrix)
    }

    fun setEndState(boundPoints: FloatArray, imageMatrix: Matrix, cropWindowRect: RectF) {
        System.arraycopy(boundPoints, 0, endBoundPoints, 0, 8)
        endCropWindowRect.set(cropWindowRect)
        imageMatrix.getValues(endImageMatrix)
    }

    // Linearly interpolates crop window, bound points and image matrix between start and end states
    public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Example: start left 0, end left 100, interpolatedTime 0.25 gives left 25; every edge,
        // point and matrix cell follows this rule.
        val rect = RectF()
        rect.left = startCropWindowRect.left + ((endCropWindowRect.left - startCropWindowRect.left) * interpolatedTime)
        rect.top = startCropWindowRect.top + ((endCropWindowRect.top - startCropWindowRect.top) * interpolatedTime)
        rect.right = startCropWindowRect.right + ((endCropWindowRect.right - startCropWindowRect.right) * interpolatedTime)
        rect.bottom = startCropWindowRect.bottom + ((endCropWindowRect.bottom - startCropWindowRect.bottom) * interpolatedTime)
        val points = FloatArray(8)
        for (i in 0..7) {
            points[i] = startBoundPoints[i] + ((endBoundPoints[i] - startBoundPoints[i]) * interpolatedTime)
        }
        cropOverlayView.setCropWindowRect(rect)
        cropOverlayView.setBounds(points, imageView.width, imageView.height)
        cropOverlayView.invalidate()
        val matrix = FloatArray(9)
        for (i in 0..8) {
            matrix[i] = startImageMatrix[i] + ((endImageMatrix[i] - startImageMatrix[i]) * interpolatedTime)
        }
        // Fresh arrays and a new Matrix are built each frame, so the stored snapshots stay
        // unchanged across frames.
        imageView.imageMatrix = Matrix().apply { setValues(matrix) }
        imageView.invalidate()
    }

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        imageView.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {}

}
