/*
 * Feeds per-frame updates of EditorBaseScaleHelper's hide and show animations. Each tick is
 * forwarded with the bound helper to the hide update method when id is 0, and to the show update
 * method otherwise.
 */
package com.volcengine.effectone.editorui.helper;

import android.animation.ValueAnimator;

public final class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final EditorBaseScaleHelper helper;

    public ScaleAnimatorUpdateListener(EditorBaseScaleHelper editorBaseScaleHelper, int id) {
        this.id = id;
        this.helper = editorBaseScaleHelper;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int id = this.id;
        EditorBaseScaleHelper editorBaseScaleHelper = this.helper;
        // Any id other than 0 runs the show update, so only id 0 selects hiding.
        switch (id) {
            case 0:
                EditorBaseScaleHelper$hideAnimator$2.onHideAnimatorUpdate$lambda$0(editorBaseScaleHelper, valueAnimator);
                return;
            default:
                EditorBaseScaleHelper$showAnimator$2.onShowAnimatorUpdate$lambda$0(editorBaseScaleHelper, valueAnimator);
                return;
        }
    }
}
