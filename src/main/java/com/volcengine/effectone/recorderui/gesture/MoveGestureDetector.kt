package com.volcengine.effectone.recorderui.gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.hypot

/**
 * Drag of the fingers' middle point: begins once it has moved past the touch slop from where the
 * first finger came down, reports each further move, and ends when the last finger lifts.
 */
class MoveGestureDetector(context: Context, private val listener: OnMoveGestureListener) {

    interface OnMoveGestureListener {
        fun onMove(detector: MoveGestureDetector): Boolean
        fun onMoveBegin(detector: MoveGestureDetector, downX: Float, downY: Float): Boolean
        fun onMoveEnd(detector: MoveGestureDetector)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var tracking = false
    private var inProgress = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tracking = true
                inProgress = false
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                if (inProgress) {
                    listener.onMove(this)
                } else if (hypot(focusX(event) - downX, focusY(event) - downY) > touchSlop) {
                    inProgress = listener.onMoveBegin(this, downX, downY)
                    tracking = inProgress
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (inProgress) listener.onMoveEnd(this)
                tracking = false
                inProgress = false
            }
        }
        return true
    }

    private fun focusX(event: MotionEvent) = (0 until event.pointerCount).map { event.getX(it) }.average().toFloat()

    private fun focusY(event: MotionEvent) = (0 until event.pointerCount).map { event.getY(it) }.average().toFloat()
}
