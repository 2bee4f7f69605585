/*
 * Spins its image continuously while it is shown and attached to a window. Attaching, or a
 * changeVisibility call with a visible value, starts one shared rotation animator. Detaching, or
 * hiding through changeVisibility, cancels it. A start request while the animator is already
 * running only logs.
 */
package com.volcengine.effectone.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.volcengine.ck.logkit.LogKit
import androidx.appcompat.widget.AppCompatImageView

class EOLoadingImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "EOLoadingImageView"
    }

    /**
     * Created on first start or stop. It turns through 360 degrees every 800 ms at a steady rate
     * with no end. Cancelling leaves the image at its current angle, and the next start jumps back
     * to 0 degrees.
     */
    private val rotateAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 800L
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    private fun startAnimator() {
        if (!rotateAnimator.isRunning) {
            LogKit.i(TAG, "startAnimator")
            rotateAnimator.start()
        } else {
            LogKit.i(TAG, "already start")
        }
    }

    private fun stopAnimator() {
        LogKit.i(TAG, "stopAnimator")
        rotateAnimator.cancel()
    }

    /**
     * Any value other than INVISIBLE or GONE, such as VISIBLE, starts the spin.
     */
    fun changeVisibility(visibility: Int) {
        this.visibility = visibility
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAnimator()
        } else {
            startAnimator()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }
}
