/*
 * Installs touch listeners that give press feedback: one fades a view to half opacity while
 * pressed, and the other enlarges it to 1.2x. Each animation runs over 100 ms and is reversed on
 * release or cancel. Each call replaces any OnTouchListener already on the view.
 */
package com.volcengine.effectone.utils

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object TouchAnimationUtils {

    /**
     * 透明度转场动画
     */
    @SuppressLint("ClickableViewAccessibility")
    fun alphaAnimationSwitch(view: View?) {
        if (view == null) {
            return
        }
        view.setOnTouchListener { v, event ->
            val tag = v.getTag()
            // A tag of false turns the feedback off; any non-null tag that is not a Boolean makes
            // the cast throw ClassCastException.
            if (tag != null) {
                tag as Boolean
                if (!tag) {
                    // allow you to disable the listener via setTag(false)
                    return@setOnTouchListener false
                }
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { // when finger pressed
                    alphaAnimateView(true, v)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { // when finger release
                    alphaAnimateView(false, v)
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs.
            false
        }
    }

    private fun alphaAnimateView(isAlpha: Boolean, v: View) {
        // Start values are explicit, so an animation restarts from 1 or 0.5 even if the previous
        // one was cut short.
        val alpha = ObjectAnimator.ofFloat(
            v,
            "alpha",
            if (isAlpha) 1f else 0.5f,
            if (isAlpha) 0.5f else 1f
        )
        alpha.duration = 100
        alpha.start()
    }

    /**
     * 尺寸转场动画
     */
    @SuppressLint("ClickableViewAccessibility")
    fun scaleAnimationSwitch(view: View?) {
        if (view == null) {
            return
        }
        view.setOnTouchListener { v, event ->
            val tag = v.tag
            if (tag != null) {
                tag as Boolean
                if (!tag) {
                    // allow you to disable the listener via setTag(false)
                    return@setOnTouchListener false
                }
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { // when finger touch
                    scaleAnimationView(v, true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { // when finger release
                    scaleAnimationView(v, false)
                }
            }
            false
        }
    }

    private fun scaleAnimationView(view: View, isScale: Boolean) {
        if (isScale) {
            // ViewPropertyAnimator starts from the current scale, so releasing mid-press animates
            // smoothly back to 1.
            view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).start()
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
    }

}
