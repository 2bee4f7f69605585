package com.volcengine.effectone.editorui.editorpro.widget

import android.view.View

/**
 * Any Throwable from the haptic call is swallowed and reported as false.
 */
fun View.safelyPerformHapticFeedback(feedbackConstant: Int, flags: Int): Boolean {
    return try {
        performHapticFeedback(feedbackConstant, flags)
    } catch (e: Throwable) {
        false
    }
}
