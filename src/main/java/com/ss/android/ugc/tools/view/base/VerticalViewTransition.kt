/*
 * Slides a view vertically while fading it, as an InitiativeTransition. Showing moves it from one
 * measured height below its laid-out place to zero offset as alpha rises from 0 to 1; hiding
 * reverses this. startTransition posts its animation to the view's queue, while endTransition
 * starts at once. Each start cancels the running animator first. The stored listener and the
 * per-call ITransition both receive the pre, progress and end callbacks.
 */
package com.ss.android.ugc.tools.view.base

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener
import com.ss.android.ugc.tools.view.anim.EaseOutInterpolator

class VerticalViewTransition(private val target: View,
                             private val startTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
                             private val endTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
                             @Suppress("MemberVisibilityCanBePrivate") private val animatorTag: kotlin.Pair<String, String>? = null) : TransitionListener.DefaultTransitionListener(), InitiativeTransition {
    companion object {
        @JvmField
        @Suppress("MemberVisibilityCanBePrivate")
        val DEFAULT_TRANSITION_DURATION: Long = 200
        internal fun runShowAnimation(transition: ITransition?, verticalViewTransition: VerticalViewTransition) {
            transition?.onShowPre()
            verticalViewTransition.animator = ValueAnimator.ofFloat(0f, 1f).setDuration(verticalViewTransition.startTransitionDuration)
            verticalViewTransition.isFirst = false
            verticalViewTransition.animator?.interpolator = EaseOutInterpolator()
            // Read inside the posted runnable; a zero height gives a fade with no slide.
            val height = verticalViewTransition.target.measuredHeight
            verticalViewTransition.animator?.addUpdateListener(VerticalTransitionUpdateListener(height, verticalViewTransition, transition, 1))
            verticalViewTransition.animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    verticalViewTransition.listener?.onShowEnd()
                    transition?.onShowEnd()
                }
            })
            verticalViewTransition.animator?.start()
        }
        @JvmStatic
        fun onShowingUpdate(height: Int, verticalViewTransition: VerticalViewTransition, transition: ITransition?, animation: ValueAnimator) {
            val percent = animation.animatedFraction
            verticalViewTransition.listener?.onShowing(percent, 0, height)
            // With height 300 at percent 0.5, translationY is -300*0.5+300 = 150; at percent 1 it
            // reaches 0, the laid-out position.
            verticalViewTransition.target.translationY = (0 - height) * percent + height
            verticalViewTransition.target.alpha = percent
            transition?.onShowing(percent, 0, height)
        }
        @JvmStatic
        fun onHidingUpdate(height: Int, verticalViewTransition: VerticalViewTransition, transition: ITransition?, animation: ValueAnimator) {
            val percent = animation.animatedFraction
            verticalViewTransition.listener?.onHiding(percent, 0, height)
            // Moves from 0 at the start to the full height at the end, for example 150 at the
            // halfway point for height 300.
            verticalViewTransition.target.translationY = height * percent
            verticalViewTransition.target.alpha = 1 - percent
            transition?.onHiding(percent, 0, height)
        }
    }
    internal var listener: TransitionListener? = null
    private var isFirst = true
    private var animator: ValueAnimator? = null

    override fun setTransitionListener(listener: TransitionListener) {
        this.listener = listener
    }

    override fun startTransition(transition: ITransition?) {
        // Cancelling a running animator fires its onAnimationEnd, so an interrupted hide still
        // reports onHideEnd before the new show begins.
        animator?.cancel()
        // The listener gets onShowPre here, synchronously; the ITransition gets its onShowPre
        // later, inside runShowAnimation.
        listener?.onShowPre()
        // Alpha 0 keeps the view invisible until the posted animation starts.
        target.alpha = 0f
        target.post { runShowAnimation(transition, this) }
    }

    override fun endTransition(transition: ITransition?) {
        animator?.cancel()
        listener?.onHidePre()
        transition?.onHidePre()
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(endTransitionDuration)
        // Height is read synchronously here, unlike in the posted show path.
        val height = target.measuredHeight
        animator?.addUpdateListener(VerticalTransitionUpdateListener(height, this, transition, 0))
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener?.onHideEnd()
                transition?.onHideEnd()
            }
        })
        animator?.start()
    }
}
