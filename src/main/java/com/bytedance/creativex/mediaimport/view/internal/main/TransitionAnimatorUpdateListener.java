/*
 * Forwards every frame of a ValueAnimator to one of two static MediaViewTransition update methods.
 * It passes along the index, the MediaViewTransition and the ITransition it captured at
 * construction.
 */
package com.bytedance.creativex.mediaimport.view.internal.main;

import android.animation.ValueAnimator;

import com.ss.android.ugc.aweme.transition.ITransition;

public final class TransitionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final int index;
    public final MediaViewTransition mediaTransition;
    public final ITransition transition;

    public TransitionAnimatorUpdateListener(int index, MediaViewTransition mediaViewTransition, ITransition iTransition, int mode) {
        this.mode = mode;
        this.index = index;
        this.mediaTransition = mediaViewTransition;
        this.transition = iTransition;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 routes frames to the end-transition update. Every other mode value, not only 1,
        // falls to the start-transition update.
        switch (this.mode) {
            case 0:
                MediaViewTransition.onEndTransitionUpdate(this.index, this.mediaTransition, this.transition, valueAnimator);
                return;
            default:
                MediaViewTransition.onStartTransitionUpdate(this.index, this.mediaTransition, this.transition, valueAnimator);
                return;
        }
    }
}
