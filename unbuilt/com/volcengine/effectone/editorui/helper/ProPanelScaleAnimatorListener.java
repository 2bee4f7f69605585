/*
 * Drives per-frame updates for a pro panel's full-screen scale animations. Each ValueAnimator tick
 * is passed, with the bound EditorProPanelScaleHelper, to the update method for entering full
 * screen when id is 0, or for exiting it otherwise.
 */
package com.volcengine.effectone.editorui.helper;

import android.animation.ValueAnimator;

public final class ProPanelScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int id;
    public final EditorProPanelScaleHelper helper;

    public ProPanelScaleAnimatorListener(EditorProPanelScaleHelper editorProPanelScaleHelper, int id) {
        this.id = id;
        this.helper = editorProPanelScaleHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int id = this.id;
        EditorProPanelScaleHelper editorProPanelScaleHelper = this.helper;
        // The animator itself is forwarded, so the called method reads the current animated value
        // from it on every frame.
        switch (id) {
            case 0:
                EditorProPanelScaleHelper$enterFullScreenAnimator$2.onEnterFullScreenAnimatorUpdate(editorProPanelScaleHelper, valueAnimator);
                return;
            default:
                EditorProPanelScaleHelper$exitFullScreenAnimator$2.onExitFullScreenAnimatorUpdate(editorProPanelScaleHelper, valueAnimator);
                return;
        }
    }
}
