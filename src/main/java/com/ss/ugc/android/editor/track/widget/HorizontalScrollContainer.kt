package com.ss.ugc.android.editor.track.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.HorizontalScrollView

/**
 * The track panel's horizontal scroller. Its scroll listener gets each new scrollX and whether the
 * user moved it (a touch, or the fling after it); a scroll made by [scrollToPosition] is not the
 * user's. While scrolling is disabled (a slot is being dragged) touches don't scroll it.
 */
class HorizontalScrollContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    var scrollListener: ((scrollX: Int, fromUser: Boolean) -> Unit)? = null
    var scrollEnabled = true
    private var userScrolling = false
    private var scaleDetector: ScaleGestureDetector? = null

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    /** A tap on the timeline that no slot takes. */
    fun setOnBlankClickListener(listener: OnClickListener?) {
        getChildAt(0).setOnClickListener(listener)
    }

    /** A pinch on the timeline goes to [listener] (the zoom). */
    fun setScaleGestureDetector(listener: ScaleGestureDetector.OnScaleGestureListener) {
        scaleDetector = ScaleGestureDetector(context, listener)
    }

    fun scrollToPosition(x: Int) {
        userScrolling = false
        scrollTo(x, 0)
    }

    /** Scrolls [dx] pixels; [fromUser] tells the listener whether to take it as the user's scroll. */
    fun scrollBy(dx: Int, fromUser: Boolean) {
        userScrolling = fromUser
        scrollBy(dx, 0)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            userScrolling = true
        }
        scaleDetector?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollEnabled && super.onTouchEvent(ev)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke(l, userScrolling)
    }
}
