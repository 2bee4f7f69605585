/*
 * Slides a view vertically by its own measured height to show or hide it. At the pre, progress and
 * end stages it notifies both a stored TransitionListener and the ITransition passed in.
 * startTransition posts the show animation to the view, while endTransition starts the hide
 * animation at once. Each run uses a 0-to-1 ValueAnimator with its own duration and optional
 * interpolator, and bottomToTop picks whether the view enters from, and leaves toward, below or
 * above.
 */
package com.bytedance.creativex.mediaimport.view.internal.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.view.View
import android.view.animation.Interpolator
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener

class MediaViewTransition(
  private val target: View,
  private val bottomToTop: Boolean = false,
  private val startTransitionInterpolator: Interpolator? = null,
  private val endTransitionInterpolator: Interpolator? = null,
  private val startTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
  private val endTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
) : TransitionListener.DefaultTransitionListener(), InitiativeTransition {

  companion object {

    const val DEFAULT_TRANSITION_DURATION: Long = 600

    internal fun beginStartTransition(
      transition: MediaViewTransition,
      receiver: ITransition?,
    ) {
      // Pre callbacks go to the listener before the receiver, and end callbacks keep the same
      // order.
      transition.listener?.onShowPre()
      receiver?.onShowPre()
      ValueAnimator.ofFloat(0f, 1f).apply {
        duration = transition.startTransitionDuration
        transition.startTransitionInterpolator?.let { interpolator = it }
        // Height is read once here, so size changes during the animation do not affect the
        // offsets.
        val targetHeight = transition.target.measuredHeight
        addUpdateListener(TransitionAnimatorUpdateListener(targetHeight, transition, receiver, 1))
        addListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            transition.listener?.onShowEnd()
            receiver?.onShowEnd()
          }
        })
        start()
      }
    }

    @JvmStatic
    fun onStartTransitionUpdate(
      targetHeight: Int,
      transition: MediaViewTransition,
      receiver: ITransition?,
      animator: ValueAnimator,
    ) {
      val progress: Float = animator.animatedFraction
      transition.listener?.onShowing(progress, 0, targetHeight)
      // Moves the target from one full height away back to its resting position.
      val translateProgress = if (transition.bottomToTop) 1 - progress else progress - 1
      (targetHeight * translateProgress).let { offset ->
        transition.target.translationY = offset
      }
      receiver?.onShowing(progress, 0, targetHeight)
    }

    @JvmStatic
    fun onEndTransitionUpdate(
      targetHeight: Int,
      transition: MediaViewTransition,
      receiver: ITransition?,
      animator: ValueAnimator,
    ) {
      val progress: Float = animator.animatedFraction
      transition.listener?.onHiding(progress, 0, targetHeight)
      // Example with height 400 at progress 0.5: offset is 200 when bottomToTop, else -200. At
      // progress 1 the view sits a full height away, at 400 or -400.
      val translateProgress = if (transition.bottomToTop) progress else -progress
      (targetHeight * translateProgress).let { offset ->
        transition.target.translationY = offset
      }
      receiver?.onHiding(progress, 0, targetHeight)
    }
  }

  /**
   * Null until setTransitionListener is called. Every call through it is null-safe, so transitions
   * run without one.
   */
  private var listener: TransitionListener? = null

  override fun endTransition(transition: ITransition?) {
    listener?.onHidePre()
    transition?.onHidePre()
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = endTransitionDuration
      this@MediaViewTransition.endTransitionInterpolator?.let { interpolator = it }
      val targetHeight = target.measuredHeight
      addUpdateListener(TransitionAnimatorUpdateListener(targetHeight, this@MediaViewTransition, transition, 0))
      addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          listener?.onHideEnd()
          transition?.onHideEnd()
        }
      })
      start()
    }
  }

  override fun setTransitionListener(listener: TransitionListener) {
    this.listener = listener
  }

  override fun startTransition(transition: ITransition?) {
    // Because of post, measuredHeight is read on a later turn of the view's message queue rather
    // than during this call.
    target.post(Runnable { beginStartTransition(this, transition) })
  }
}
