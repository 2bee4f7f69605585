/*
 * Turns ValueAnimator frames into static calls on HorizontalTransition for either the start or the
 * end phase of a transition. The direction, the HorizontalTransition and the ITransition are
 * captured at construction and handed over with the animator on every frame, so one listener
 * instance stays bound to one transition.
 */
package com.bytedance.creativex.mediaimport.widget;

import android.animation.ValueAnimator;

import com.ss.android.ugc.aweme.transition.ITransition;

/** Forwards animator updates to HorizontalTransition; caseIndex selects the handler. */
public final class HorizontalTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final int direction;
    public final HorizontalTransition horizontalTransition;
    public final ITransition transition;

    public HorizontalTransitionUpdateListener(int direction, HorizontalTransition horizontalTransition, ITransition transition, int caseIndex) {
        this.caseIndex = caseIndex;
        this.direction = direction;
        this.horizontalTransition = horizontalTransition;
        this.transition = transition;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p0) {
        // 0 maps to the end update and every other value to the start update; both receive the
        // same four arguments in the same order.
        switch (this.caseIndex) {
            case 0:
                HorizontalTransition.endTransitionUpdate(direction, horizontalTransition, transition, p0);
                return;
            default:
                HorizontalTransition.startTransitionUpdate(direction, horizontalTransition, transition, p0);
                return;
        }
    }
}
