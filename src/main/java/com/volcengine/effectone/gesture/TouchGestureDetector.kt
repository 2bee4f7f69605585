/*
 * Turns the raw touch events of a view into focus moves, pinch scale and two-finger rotation
 * deltas, plus long press, confirmed single tap and double click, and forwards them to an
 * OnTouchGestureListener. onTouchEvent computes a focus point, a span and an angle for each event
 * and compares them with stored baselines. DOWN and any pointer change reset those baselines, so
 * adding or lifting a finger causes no jump. Tap gestures come from a HandlerGestureDetector built
 * in init; its double-tap listener reports a double click only when the second tap lifts near the
 * first and outside a border band of the view. Every event of a gesture must reach onTouchEvent in
 * order.
 */
package com.volcengine.effectone.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import gesturedetector.HandlerGestureDetector
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot

class TouchGestureDetector(
    private val mContext: Context,
    private val view: View,
    private val mListener: OnTouchGestureListener
) {
    companion object {
        /**
         * 旋转角度变化大于等于该值时视为无效（角度跨越0/360度），不触发旋转回调
         */
        const val INVALID_ROTATION_SLOP = 350f

        /**
         * 最大旋转度数
         */
        const val MAX_ROTATION = 360

        /**
         * 不进行缩放的缩放比例系数
         */
        const val NO_SCALE = 1f

        /**
         * 不进行旋转的旋转角度
         */
        const val NO_ROTATE = 1f
    }

    private val mGestureDetector: HandlerGestureDetector

    /**
     * Where the last single tap lifted, written by onSingleTapUp and read by the double-tap
     * distance check.
     */
    private var mFirstUpX = 0f
    private var mFirstUpY = 0f

    /**
     * Focus baseline and latest focus; moveX and moveY are their difference, and the baseline
     * advances only when onMove fires.
     */
    private var mPreviousFocusX = 0f
    private var mPreviousFocusY = 0f
    private var mCurrentFocusX = 0f
    private var mCurrentFocusY = 0f

    /**
     * Angle in degrees, within [0, 360), of the first usable pointer pair, at the baseline and
     * now.
     */
    private var mPreviousRotation = 0f
    private var mCurrentRotation = 0f

    /**
     * Pointer spread at the baseline and now; it is 0 while a single pointer is down.
     */
    private var mPreviousSpan = 0f
    private var mCurrentSpan = 0f

    private val moveX: Float
        get() = mCurrentFocusX - mPreviousFocusX

    private val moveY: Float
        get() = mCurrentFocusY - mPreviousFocusY

    /**
     * Truncates toward zero, so a change under one degree reads as 0 and fires nothing; for
     * example, baseline 10.0 and current 11.6 give 1.
     */
    private val rotation: Float
        get() = (mCurrentRotation - mPreviousRotation).toInt()
            .toFloat()

    /**
     * Ratio of current to baseline spread; with one finger both spans are 0, so the ratio stays 1
     * and onScale never fires. For example, 200 then 220 gives 1.1.
     */
    private val scale: Float
        get() = if (mPreviousSpan > 0) mCurrentSpan / mPreviousSpan else 1f

    fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val count = event.pointerCount
        when (action) {
            MotionEvent.ACTION_UP -> {
                mListener.onUp(event)
            }
            MotionEvent.ACTION_DOWN -> {
                mListener.onDown(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mListener.onPointerDown()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mListener.onPointerUp()
            }
        }
        // The platform detector sees only DOWN, POINTER_DOWN and events with at most one pointer.
        // Other multi-finger events are hidden from it.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
            || event.pointerCount <= 1
        ) {
            mGestureDetector.onTouchEvent(event)
        }
        // UP and CANCEL leave the baselines untouched, because the next DOWN resets them.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            return true
        }
        val isReset = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
        // 抬起的手指不参与焦点、跨度和角度的计算
        val resetIndex = if (action == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        // The lifting finger is skipped in the sums below, so it is also left out of the divisor;
        // POINTER_UP always has at least two pointers, so this stays at 1 or more.
        val effectiveCount = if (action == MotionEvent.ACTION_POINTER_UP) count - 1 else count
        var sumX = 0f
        var sumY = 0f
        if (count > 0) {
            var i = 0
            val count1 = count
            do {
                val index = i++
                if (resetIndex != index) {
                    sumX += event.getX(index)
                    sumY += event.getY(index)
                }
            } while (i < count1)
        }
        val div = effectiveCount.toFloat()
        val focusX = sumX / div
        val focusY = sumY / div
        var devSumX = 0f
        var devSumY = 0f
        if (count > 0) {
            var i = 0
            val count1 = count
            do {
                val index = i++
                if (resetIndex != index) {
                    devSumX += abs(event.getX(index) - focusX)
                    devSumY += abs(event.getY(index) - focusY)
                }
            } while (i < count1)
        }
        val devX = devSumX / div
        val devY = devSumY / div
        // Span is twice the mean absolute deviation on each axis, combined with hypot. For two
        // fingers at x=100 and x=300 on one row, focus is 200, devX is 100 and span is 200, which
        // is their distance.
        val currentSpan = devX * 2
        val currentSpanY = devY * 2
        val span = hypot(currentSpan.toDouble(), currentSpanY.toDouble()).toFloat()

        var angle = 0f
        if (count > 0) {
            // Tries pairs (first, second) in index order, skipping the lifting pointer, and keeps
            // the first match; with fewer than two usable pointers the angle stays 0.
            var firstIndex = 0
            outer@ while (true) {
                val nextFirst = firstIndex + 1
                if (resetIndex != firstIndex) {
                    var secondIndex = firstIndex + 1
                    if (secondIndex < count) {
                        do {
                            val nextSecond = secondIndex + 1
                            if (resetIndex != secondIndex) {
                                val xDev = event.getX(firstIndex) - event.getX(secondIndex)
                                val yDev = event.getY(firstIndex) - event.getY(secondIndex)
                                // rotation 是触摸的两个坐标点连接的线与水平线的夹角
                                angle = ((Math.toDegrees(
                                    atan2(
                                        yDev.toDouble(),
                                        xDev.toDouble()
                                    )
                                ) + 360) % 360).toFloat()
                                // 只取第一对有效的触摸点
                                break@outer
                            }
                            secondIndex = nextSecond
                        } while (nextSecond < count)
                    }
                }
                val nextFirstIndex = nextFirst
                if (nextFirstIndex >= count) {
                    break
                }
                firstIndex = nextFirstIndex
            }
        }
        // Copying current into previous at every pointer change makes the next MOVE compare
        // against the new finger set, so the change yields no scale, rotation or move jump.
        if (isReset) {
            mCurrentSpan = span
            mPreviousSpan = mCurrentSpan
            mCurrentRotation = angle
            mPreviousRotation = mCurrentRotation
            mCurrentFocusX = focusX
            mCurrentFocusY = focusY

            mPreviousFocusX = focusX
            mPreviousFocusY = focusY
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mCurrentFocusX = focusX
            mPreviousFocusX = focusX
            mCurrentFocusY = focusY
            mPreviousFocusY = focusY
        }

        if (action == MotionEvent.ACTION_MOVE) {
            mCurrentFocusX = focusX
            mCurrentFocusY = focusY
            mCurrentSpan = span
            mCurrentRotation = angle

            // 捏合缩放回调/旋转回调/触摸移动回调 同时触发
            // scale
            if (scale != NO_SCALE) {
                mListener.onScale(scale)
                mPreviousSpan = mCurrentSpan
            }

            // rotation
            if (abs(rotation) >= INVALID_ROTATION_SLOP) {
                mPreviousRotation = mCurrentRotation
            } else if (abs(rotation) >= NO_ROTATE) {
                mListener.onRotation(rotation)
                mPreviousRotation = mCurrentRotation
            }

            // move
            if (abs(moveX) >= NO_ROTATE || abs(moveY) >= NO_ROTATE) {
                mListener.onMove(count, moveX, moveY)
                mPreviousFocusX = mCurrentFocusX
                mPreviousFocusY = mCurrentFocusY
            }
        }
        return true
    }

    init {
        mGestureDetector = HandlerGestureDetector(
            mContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // Saves the lift point of a tap so the double-tap check can measure the second
                // lift against it.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    mFirstUpX = e.x
                    mFirstUpY = e.y
                    return false
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    mListener.onLongPress(e)
                }
            },
            null
        )

        mGestureDetector.gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

            // Square of the scaled double-tap slop, compared with a squared distance so no square
            // root is needed.
            val doubleTapSlop = ViewConfiguration.get(mContext).scaledDoubleTapSlop *
                    ViewConfiguration.get(mContext).scaledDoubleTapSlop.toFloat()

            private fun isConsideredDoubleTap2(
                secondUp: MotionEvent
            ): Boolean {

                val deltaX = secondUp.x - mFirstUpX
                val deltaY = secondUp.y - mFirstUpY
                return deltaX * deltaX + deltaY * deltaY < doubleTapSlop
            }

            private fun isConsideredEdge(
                secondDown: MotionEvent,
                width: Int,
                height: Int,
                widthDistance: Int,
                heightDistance: Int
            ): Boolean {

                // A tap counts as edge if it falls in the band along any side; width 1080 gives a
                // 108 px band, so x=50 or x=1000 is edge.
                val isLeft = secondDown.x < widthDistance
                val isRight = width - secondDown.x < widthDistance
                val isTop = secondDown.y < heightDistance
                val isBottom = height - secondDown.y < heightDistance
                return isLeft || isRight || isTop || isBottom
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return mListener.onSingleTapConfirmed(e)
            }

            // The double click is decided in onDoubleTapEvent on the second lift instead of here.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                // This callback receives the second tap's down, moves and up; only the up is
                // judged, so its lift point can be compared with the first.
                if (e.action != MotionEvent.ACTION_UP) {
                    return false
                }
                //Edge区域不触发双击事件
                val width = view.measuredWidth
                val height = view.measuredHeight
                // The border band is a tenth of the measured size on each side.
                val widthDistance = width / 10
                val heightDistance = height / 10

                if (!isConsideredDoubleTap2(e)) {
                    return false
                }
                return if (!isConsideredEdge(
                        e,
                        width,
                        height,
                        widthDistance,
                        heightDistance
                    )
                ) {
                    // The listener's result is returned as the result of the double-tap event.
                    mListener.onDoubleClick(e)
                } else {
                    false
                }
            }
        })
    }
}
