/*
 * Forwards each ValueAnimator frame to a static VerticalViewTransition update method. It passes
 * along the position and transitions captured at construction. The mode chosen there decides
 * whether frames drive hiding or showing.
 */
package com.ss.android.ugc.tools.view.base;

import android.animation.ValueAnimator;

import com.ss.android.ugc.aweme.transition.ITransition;

public final class VerticalTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  // Selects which transition update the animation is forwarded to
  public final int mode;
  public final int position;
  public final VerticalViewTransition verticalTransition;
  public final ITransition transition;

  /**
   * The final argument i becomes mode.
   */
  public VerticalTransitionUpdateListener(int position, VerticalViewTransition verticalTransition, ITransition transition, int i) {
    this.mode = i;
    this.position = position;
    this.verticalTransition = verticalTransition;
    this.transition = transition;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator aw) {
    // Only mode 0 goes to onHidingUpdate; any other value goes to onShowingUpdate.
    switch (this.mode) {
      case 0:
        VerticalViewTransition.onHidingUpdate(this.position, verticalTransition, transition, aw);
        break;

      default:
        VerticalViewTransition.onShowingUpdate(this.position, verticalTransition, transition, aw);
    }

  }
}
