package com.volcengine.effectone.editorui.sticker.text

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Makes a small control easier to hit: once laid out, its parent passes it the touches that land
 * within [EXPAND_DP] dp around it (a null view is skipped). A parent keeps one delegate, so the last expanded child wins.
 */
object TouchDelegateUtils {
    private const val EXPAND_DP = 10

    fun expandViewTouchArea(view: View?) {
        val parent = view?.parent as? View ?: return
        parent.post {
            val expand = (EXPAND_DP * view.resources.displayMetrics.density).toInt()
            val rect = Rect()
            view.getHitRect(rect)
            rect.inset(-expand, -expand)
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
