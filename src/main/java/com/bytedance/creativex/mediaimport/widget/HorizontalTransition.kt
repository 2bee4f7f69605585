/*
 * Slides a view horizontally by its own measured width to show or hide it. Each phase drives a
 * 0-to-1 ValueAnimator. On every frame the listener is notified, the view's translationX is moved,
 * and then the passed transition is notified. Pre and end callbacks go to both the listener and
 * the transition. The show phase is posted to the view, while the hide phase starts at once.
 */
package com.bytedance.creativex.mediaimport.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener

/**
 * 水平滑动的转场，不处理next Transition的展示，只处理本身自己的转场.
 *
 * @param target 转场的主体
 * @param rightToLeft [target]是否从右到左滑动
 * @param startTransitionInterpolator 在[startTransition]时使用的动画插值器
 * @param endTransitionInterpolator 在[endTransition]时使用的动画插值器
 */
class HorizontalTransition(
  private val target: View,
  private val rightToLeft: Boolean = true,
  private val startTransitionInterpolator: Interpolator? = null,
  private val endTransitionInterpolator: Interpolator? = null,
  private val startTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
  private val endTransitionDuration: Long = DEFAULT_TRANSITION_DURATION,
) : TransitionListener.DefaultTransitionListener(), InitiativeTransition {

  companion object {

    const val DEFAULT_TRANSITION_DURATION = 200L

    @JvmStatic
    fun startTransitionUpdate(distance: Int, owner: HorizontalTransition, transition: ITransition?, animator: ValueAnimator) {
      val animationProgress = animator.animatedFraction
      owner.listener?.onShowing(animationProgress, 0, distance)
      // For example, with distance 1080 and progress 0.25, translationX is 810 right-to-left or
      // -810 otherwise, and it reaches 0 at the end.
      val trans = distance * if (owner.rightToLeft) {
        1 - animationProgress
      } else {
        -1 + animationProgress
      }
      owner.target.translationX = trans
      transition?.onShowing(animationProgress, 0, distance)
    }

    @JvmStatic
    fun endTransitionUpdate(distance: Int, owner: HorizontalTransition, transition: ITransition?, animator: ValueAnimator) {
      val animationProgress = animator.animatedFraction
      owner.listener?.onHiding(animationProgress, 0, distance)
      // Hiding runs the other way: from 0 to +distance right-to-left, or to -distance otherwise.
      val trans = distance * if (owner.rightToLeft) {
        animationProgress
      } else {
        -(animationProgress)
      }
      owner.target.translationX = trans
      transition?.onHiding(animationProgress, 0, distance)
    }
  }

  /**
   * Set through setTransitionListener. The end callbacks read this field again instead of the
   * captured tlis, so a listener swapped mid-animation receives onShowEnd or onHideEnd.
   */
  internal var listener: TransitionListener? = null

  override fun startTransition(transition: ITransition?) {
    // Posting runs the animation on a later pass of the view's message queue, not during this
    // call.
    target.post { runStartTransition(transition) }
  }

  /** The posted body of startTransition. */
  internal fun runStartTransition(transition: ITransition?) {
    val tlis = listener
    tlis?.onShowPre()
    transition?.onShowPre()
    val va = ValueAnimator
      .ofFloat(0f, 1f)
      .setDuration(startTransitionDuration)
    startTransitionInterpolator?.let {
      va.interpolator = it
    }
    // The width is read once when the animation starts, so a resize during the animation does not
    // change the travel distance.
    val distance = target.measuredWidth
    va.addUpdateListener(HorizontalTransitionUpdateListener(distance, this, transition, 1))
    va.addListener(
      object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          listener?.onShowEnd()
          transition?.onShowEnd()
        }
      },
    )
    va.start()
  }

  override fun endTransition(transition: ITransition?) {
    val tlis = listener
    tlis?.onHidePre()
    transition?.onHidePre()
    val va = ValueAnimator
      .ofFloat(0f, 1f)
      .setDuration(endTransitionDuration)
    endTransitionInterpolator?.let {
      va.interpolator = it
    }
    val distance = target.measuredWidth
    va.addUpdateListener(HorizontalTransitionUpdateListener(distance, this, transition, 0))
    va.addListener(
      object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          listener?.onHideEnd()
          transition?.onHideEnd()
        }
      },
    )
    va.start()
  }

  override fun setTransitionListener(listener: TransitionListener) {
    this.listener = listener
  }
}
