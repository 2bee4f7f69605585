/*
 * Adapts ValueAnimator frames into static calls on ListScrollerHandleView, so one listener class
 * can serve both the show and hide bubble animations. The handle view and fraction are fixed at
 * construction and passed on unchanged, together with the animator, on every frame.
 */
package com.bytedance.creativex.mediaimport.view.internal.scroller;

import android.animation.ValueAnimator;

/** Forwards animator updates to ListScrollerHandleView; caseIndex selects the handler. */
public final class ListScrollerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final ListScrollerHandleView handleView;
    public final float fraction;

    public ListScrollerAnimationListener(ListScrollerHandleView handleView, float fraction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.handleView = handleView;
        this.fraction = fraction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p0) {
        // Only 0 picks the show handler; every other value, including a negative one, falls
        // through to the hide handler.
        switch (this.caseIndex) {
            case 0:
                ListScrollerHandleView.onShowBubbleAnimUpdate(handleView, fraction, p0);
                return;
            default:
                ListScrollerHandleView.onHideBubbleAnimUpdate(handleView, fraction, p0);
                return;
        }
    }
}
