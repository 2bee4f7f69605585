package com.volcengine.effectone.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A layout over the editor preview that turns its touches into the OnTouchGestureListener's
 * gestures (TouchGestureDetector). The listener may take the raw event first; with touch events
 * disabled the layout lets touches pass through.
 */
open class CommonGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: OnTouchGestureListener? = null
    private var detector: TouchGestureDetector? = null
    private var enableTouchEvent = true

    fun setOnGestureListener(listener: OnTouchGestureListener) {
        this.listener = listener
        detector = TouchGestureDetector(context, this, listener)
    }

    fun setEnableTouchEvent(enable: Boolean) {
        enableTouchEvent = enable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = detector ?: return super.onTouchEvent(event)
        if (!enableTouchEvent) return false
        if (listener?.onInterceptTouchEvent(event) == true) return true
        return detector.onTouchEvent(event)
    }
}
