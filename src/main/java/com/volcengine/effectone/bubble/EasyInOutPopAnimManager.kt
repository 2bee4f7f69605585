/*
 * Runs scale-in and scale-out animations for a bubble view and dismisses the popup when scale-out
 * ends. animIn and animOut each replace the shared AnimatorSet and set the view's pivot from the
 * gravity, then scale both axes together. onDestroy cancels the set with its listeners removed, so
 * no end callback runs.
 */
package com.volcengine.effectone.bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.animation.OvershootInterpolator

class EasyInOutPopAnimManager(
    private val needOverShoot: Boolean,
    private val inAnimTime: Long,
    private val outAnimTime: Long,
    private val popupWindow: BubblePopupWindow
) {
    private var scaleXAnim: ObjectAnimator? = null
    private var scaleYAnim: ObjectAnimator? = null
    private var pivotX = 0
    private var pivotY = 0
    private var set: AnimatorSet? = null

    interface OnAnimStatusListener {
        fun onAnimStart()
        fun onAnimEnd()
    }

    private fun configAnim(view: View, gravity: Int) {
        initAnimSet()
        initPivot(view, gravity)
    }

    private fun initAnimSet() {
        // Each animation gets a new set. Listeners are removed from the old set before cancel()
        // because cancel fires onAnimationEnd, which during an out animation would hide the view
        // and dismiss the popup.
        if (set == null) {
            set = AnimatorSet()
        } else {
            set?.removeAllListeners()
            set?.cancel()
            set = AnimatorSet()
        }
    }

    private fun initPivot(view: View, gravity: Int) {
        // Only FixBubbleLayout views get a pivot here; other views keep their current pivot.
        if (view is FixBubbleLayout) {
            when (gravity) {
                // TOP pivots on the bottom edge at bubbleOffset and BOTTOM on the top edge; LEFT
                // and RIGHT use the right and left edges, offset vertically.
                Gravity.TOP -> {
                    pivotX = (view.x + view.bubbleOffset).toInt()
                    pivotY = (view.y + view.measuredHeight).toInt()
                }
                Gravity.BOTTOM -> {
                    pivotX = (view.x + view.bubbleOffset).toInt()
                    pivotY = view.y.toInt()
                }
                Gravity.LEFT -> {
                    pivotX = (view.x + view.measuredWidth).toInt()
                    pivotY = (view.y + view.bubbleOffset).toInt()
                }
                Gravity.RIGHT -> {
                    pivotX = view.x.toInt()
                    pivotY = (view.y  + + view.bubbleOffset).toInt()
                }
            }
            view.pivotY = pivotY.toFloat()
            view.pivotX = pivotX.toFloat()
        }
    }

    private fun playAnimImpl(view: View, isIn: Boolean, listener: OnAnimStatusListener?) {
        // Both axes animate from 0 to 1 for in and from 1 to 0 for out.
        scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", if (isIn) 0f else 1f, if (isIn) 1f else 0f)
        scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", if (isIn) 0f else 1f, if (isIn) 1f else 0f)
        set?.play(scaleXAnim)?.with(scaleYAnim)
        set?.duration = if (isIn) inAnimTime else outAnimTime
        if (needOverShoot) {
            // An overshoot with tension 1.0 lets the scale pass its end value briefly before
            // settling; it applies to both in and out.
            set?.interpolator = OvershootInterpolator(1.0f)
        }
        set?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Ending an out animation hides the view and dismisses the popup before the
                // caller's listener runs.
                if (!isIn) {
                    view.visibility = View.GONE
                    popupWindow.dismiss()
                }
                listener?.onAnimEnd()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view becomes visible only when an in animation actually starts.
                if (isIn) {
                    view.visibility = View.VISIBLE
                }
                listener?.onAnimStart()
            }
        })
        set?.start()
    }

    /**
     * 综合性策略动画 进
     */
    fun animIn(view: View, gravity: Int, listener: OnAnimStatusListener?) {
        configAnim(view, gravity)
        playAnimImpl(view, true, listener)
    }

    /**
     * 综合性策略动画 出
     */
    fun animOut(view: View, gravity: Int, listener: OnAnimStatusListener?) {
        configAnim(view, gravity)
        playAnimImpl(view, false, listener)
    }

    fun onDestroy() {
        // Listeners are removed first so that cancel() does not hide the view or dismiss the
        // popup.
        set?.removeAllListeners()
        set?.cancel()
        set = null
    }
}
