/*
 * Dispatches ValueAnimator frames to ScaleGestureLayout, with one listener class shared by the
 * scale, translate, reset, exit and enter animators. Only the layout is captured, so each handler
 * receives just the layout and the animator for that frame.
 */
package com.bytedance.creativex.mediaimport.widget.gesture;

import android.animation.ValueAnimator;

/** Forwards animator updates to ScaleGestureLayout; caseIndex selects the handler. */
public final class ScaleGestureAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final ScaleGestureLayout layout;

    public ScaleGestureAnimationListener(ScaleGestureLayout layout, int caseIndex) {
        this.caseIndex = caseIndex;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator p0) {
        // Indices 0 to 3 pick scale, translate, reset and exit; 4 or any other value, including a
        // negative one, falls through to the enter handler.
        switch (this.caseIndex) {
            case 0:
                ScaleGestureLayout.onScaleAnimatorUpdate(layout, p0);
                return;
            case 1:
                ScaleGestureLayout.onTranslateAnimatorUpdate(layout, p0);
                return;
            case 2:
                ScaleGestureLayout.onResetAnimatorUpdate(layout, p0);
                return;
            case 3:
                ScaleGestureLayout.onExitAnimatorUpdate(layout, p0);
                return;
            default:
                ScaleGestureLayout.onEnterAnimatorUpdate(layout, p0);
                return;
        }
    }
}
