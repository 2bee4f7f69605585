/*
 * Shows a message and hides it again, either after a delay posted to a main-thread handler or when
 * an alpha blink animation ends. Both paths drive the same visibility but use separate timers:
 * showText clears pending hides, showTextWithBlink cancels the previous blink, and detaching from
 * the window drops any pending hide.
 */
package com.volcengine.effectone.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class AutoDismissTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * lazyOf wraps a handler that is already created, so it exists from construction.
     */
    private val uiHandler: Handler by lazyOf(Handler(Looper.getMainLooper()))

    private var blinkAnimator = ValueAnimator.ofFloat(0.5f, 1f)


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiHandler.removeCallbacksAndMessages(null)
    }

    fun showText(content: String, showTime: Long = 1000L) {
        this.text = content
        visibility = View.VISIBLE
        // Clearing first makes a repeated call restart the full showTime instead of being hidden
        // by the earlier call's timer.
        uiHandler.removeCallbacksAndMessages(null)

        val autoDismissRunnable = Runnable { visibility = View.GONE }
        uiHandler.postDelayed(autoDismissRunnable, showTime)
    }

    fun showTextWithBlink(content: String, duration: Long = 1000L, time: Int = 1) {
        // Cancelling a running blink also fires onAnimationEnd, which hides the view, so
        // visibility is set back to VISIBLE afterwards.
        blinkAnimator.cancel()
        this.text = content
        visibility = View.VISIBLE
        blinkAnimator.duration = duration
        // repeatCount counts extra runs: time = 3 plays three runs of alpha 0.5 to 1, time = 1
        // plays once.
        blinkAnimator.repeatCount = time - 1
        blinkAnimator.addUpdateListener { valueAnimator ->
            alpha = valueAnimator.animatedValue as Float
        }
        blinkAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                visibility = View.GONE
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

        })
        blinkAnimator.start()
    }

    companion object {
        fun onTextAnimatorUpdate(view: AutoDismissTextView, valueAnimator: ValueAnimator) {
            view.alpha = valueAnimator.animatedValue as Float
        }
    }
}
