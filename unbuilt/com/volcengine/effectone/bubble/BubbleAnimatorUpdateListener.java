/*
 * Sends each animation frame to the bubble layout's show or hide update handler, picked by kind.
 * No layout instance is held, so both handlers are called statically.
 */
package com.volcengine.effectone.bubble;

import android.animation.ValueAnimator;

public final class BubbleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;

   public BubbleAnimatorUpdateListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Kind 0 means show, and every other value means hide.
      switch (this.kind) {
         case 0:
            FixBubbleLayout.onShowAnimationUpdate(animator);
            break;
         default:
            FixBubbleLayout.onHideAnimationUpdate(animator);
      }
   }
}
