/*
 * Lets the user drag this layout vertically by setting its y, kept between 0 and maxBottom.
 * ACTION_DOWN records the touch point and may stop the parent from intercepting; each ACTION_MOVE
 * computes a clamped top and applies it if the move passes the threshold or lands on an edge;
 * ACTION_UP or ACTION_CANCEL ends the drag. The Callback hears each phase, and updateBottomEdge
 * should be called first, as maxBottom starts at 0.
 */
package com.bytedance.creativex.mediaimport.widget.scroller

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class TouchableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isDragging = false
        private set

    /**
     * Last laid-out height, used to turn a top into a bottom when clamping.
     */
    private var mHeight: Int = 0

    /**
     * 滑动的最小阈值
     */
    private var dragThreshold = 3f

    /**
     * 最底部
     */
    var maxBottom = 0
        private set

    /**
     * Touch y within this view at ACTION_DOWN; since the view moves with the finger, event.y -
     * downY is the offset since the last applied move.
     */
    private var downY = 0f

    private var touchCallback: Callback? = null

    /**
     * 是否禁止父布局拦截触摸事件
     */
    private var disallowIntercept = true

    fun enableDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                if (disallowIntercept) {
                    // 禁止事件被父布局拦截
                    requestDisallowInterceptTouchEvent(true)
                }
                isDragging = true
                touchCallback?.onDragStart()
                // Returning true claims the gesture so the later MOVE and UP events come here.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                var deltaY = event.y - downY
                var finalTop: Int = (y + deltaY).toInt()
                val finalBottom = finalTop + mHeight

                // Example at the top: y=5 and deltaY=-12 give finalTop=-7, so deltaY becomes -5
                // and finalTop 0. At the bottom: height 200, maxBottom 1000, y=790 and deltaY=20
                // give a bottom of 1010, so deltaY becomes 10 and finalTop 800.
                if (finalTop < 0) { // reach top
                    deltaY -= finalTop.toFloat()
                    finalTop = 0
                } else if (finalBottom > maxBottom) { // reach bottom
                    deltaY -= (finalBottom - maxBottom).toFloat()
                    finalTop = maxBottom - mHeight
                }

                // Moves below the threshold are dropped, except a clamped move that lands on an
                // edge the view is not yet on, so it can settle exactly at 0 or maxBottom.
                if (abs(deltaY) >= dragThreshold
                    || reachedTop(finalTop, deltaY)
                    || reachedBottom(finalTop, deltaY)
                ) {
                    y = finalTop.toFloat()
                    touchCallback?.onDragging(deltaY, finalTop, finalTop + mHeight)
                }
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                if (disallowIntercept) {
                    requestDisallowInterceptTouchEvent(false)
                }
                isDragging = false
                touchCallback?.onDragEnd()

                return true
            }

            else -> return super.onTouchEvent(event)
        }
    }

    fun setDragDetectThreshold(threshold: Float) {
        dragThreshold = threshold
    }

    private fun reachedTop(finalTop: Int, deltaY: Float): Boolean {
        return finalTop == 0 && y != finalTop.toFloat() && deltaY < 0f
    }

    private fun reachedBottom(finalTop: Int, deltaY: Float): Boolean {
        return mHeight + finalTop == maxBottom && y != finalTop.toFloat() && deltaY > 0f
    }

    fun updateBottomEdge(bottom: Int) {
        maxBottom = bottom
    }

    fun setTouchCallback(callback: Callback) {
        touchCallback = callback
    }

    interface Callback {

        /**
         * ACTION_DOWN
         */
        fun onDragStart()

        /**
         * ACTION_MOVE
         *
         * @param deltaY drag distance
         * @param top top edge after moved
         * @param bottom bottom edge after moved
         */
        fun onDragging(deltaY: Float, top: Int, bottom: Int)

        /**
         * ACTION_UP or ACTION_CANCEL
         */
        fun onDragEnd()
    }
}
