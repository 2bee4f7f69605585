package com.talnenor.ui.cut.textedit

import android.view.View

object PlayerAnimateHelper {
    private const val DURATION = 200L

    /** Fixes the view's height at its laid-out height, so later scaling keeps its place. */
    fun setViewHeight(view: View) {
        view.layoutParams = view.layoutParams.apply { height = view.height }
    }

    /** Fades the view in or out; [immediately] skips the animation. */
    fun animateAlphaShowOrHide(view: View, show: Boolean, immediately: Boolean) {
        view.animate().cancel()
        if (show) view.visibility = View.VISIBLE
        view.animate().alpha(if (show) 1f else 0f).setDuration(if (immediately) 0 else DURATION)
            .withEndAction { if (!show) view.visibility = View.INVISIBLE }.start()
    }

    /** Told as the video surface scales down for text editing and back up after it. */
    interface PlayerSurfaceScaleListener {
        fun scale(scaleW: Float, scaleH: Float, tranX: Int, tranY: Int, faction: Float, isScaleDown: Boolean)

        fun scaleEnd(finalScaleW: Float, finalScaleH: Float, finalTranX: Int, finalTranY: Int, isScaleDown: Boolean)
    }
}
