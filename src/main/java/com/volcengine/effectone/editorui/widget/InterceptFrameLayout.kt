/*
 * While intercept is true, this container takes every touch event at the interception step, so its
 * children stop getting them and the events come to this layout.
 */
package com.volcengine.effectone.editorui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var intercept = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (intercept) return true
        return super.onInterceptTouchEvent(ev)
    }

}
