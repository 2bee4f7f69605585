/*
 * Forwards each animation frame to the handler for one of four SizeSlider animations, chosen by
 * mode: 0 show, 1 collapse, 2 expand, and any other value hide. Every handler receives the same
 * AnimatorHelper and the animator being updated. One helper can therefore drive all four animators
 * through separate listener instances.
 */
package com.volcengine.effectone.editorui.sticker.text.slider;

import android.animation.ValueAnimator;

public final class SizeSliderAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SizeSlider.AnimatorHelper helper;
    public final int mode;

    public SizeSliderAnimatorUpdateListener(SizeSlider.AnimatorHelper animatorHelper, int i) {
        this.mode = i;
        this.helper = animatorHelper;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                SizeSlider.AnimatorHelper.onShowAnimatorUpdate(this.helper, valueAnimator);
                return;
            // Unlike mode 0, modes 1 and up call static methods on separate classes rather than on
            // AnimatorHelper itself.
            case 1:
                SizeSlider$AnimatorHelper$collapseAnimator$2.onCollapseAnimatorUpdate(this.helper, valueAnimator);
                return;
            case 2:
                SizeSlider$AnimatorHelper$expandAnimator$2.onExpandAnimatorUpdate(this.helper, valueAnimator);
                return;
            default:
                SizeSlider$AnimatorHelper$hideAnimator$2.onHideAnimatorUpdate(this.helper, valueAnimator);
                return;
        }
    }
}
