/*
 * Defines the callbacks a gesture source calls for single-finger taps, presses, scrolls and
 * flings, for two-finger move, scale and rotation, and for raw or multi-pointer touch events. Most
 * return a Boolean, while the multi-pointer hooks and onMoveEnd return nothing.
 * OnGestureListenerAdapter supplies do-nothing defaults for all of them.
 */
package com.volcengine.effectone.recorderui.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

interface OnGestureListener {
    /**
     * 手机键盘下单指按下
     */
    fun onPointerDown(): Boolean

    /**
     * 手机键盘上单指抬起
     */
    fun onPointerUp(): Boolean

    /**
     * 单指按下
     */
    fun onDown(event: MotionEvent): Boolean

    /**
     * 抬起
     */
    fun onUp(event: MotionEvent): Boolean
    /**
     * Receives each raw event; GestureDelegateListener turns it into VETouchPointer data.
     */
    fun onTouchEvent(event: MotionEvent): Boolean
    /**
     * The five multi-pointer hooks take an IntArray whose first two entries
     * GestureDelegateListener adds to the event's x and y before use.
     */
    fun onMultiPointerDown(event: MotionEvent, location: IntArray)
    fun onMultiPointerUp(event: MotionEvent, location: IntArray)
    fun onMultiPointerMove(event: MotionEvent, location: IntArray)
    fun onMultiPointerSingleTapUp(event: MotionEvent, location: IntArray)
    fun onMultiPointerSingleTapDown(event: MotionEvent, location: IntArray)

    /**
     * 单指长按
     */
    fun onLongPress(event: MotionEvent, view: View): Boolean

    /**
     * 单指离屏滑动
     */
    fun onFling(
            e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
            velocityY: Float
    ): Boolean

    /**
     * 双指旋转
     */
    fun onRotation(angle: Float): Boolean

    /**
     * 双指旋转开始
     */
    fun onRotationBegin(detector: RotateGestureDetector): Boolean

    /**
     * 双指旋转结束
     */
    fun onRotationEnd(angle: Float): Boolean

    /**
     * 双指滑动
     */
    fun onMove(detector: MoveGestureDetector): Boolean

    /**
     * 双指滑动开始
     */
    fun onMoveBegin(
            detector: MoveGestureDetector, downX: Float,
            downY: Float
    ): Boolean

    /**
     * 双指滑动结束
     */
    fun onMoveEnd(detector: MoveGestureDetector)

    /**
     * 双指缩小拉伸
     *
     * @return true 已处理手势
     */
    fun onScale(scaleFactor: ScaleGestureDetector): Boolean

    /**
     * 双指缩小拉伸开始
     */
    fun onScaleBegin(detector: ScaleGestureDetector): Boolean

    /**
     * 双指缩小拉伸结束
     */
    fun onScaleEnd(scaleFactor: Float): Boolean

    /**
     * 单指拖动
     */
    fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    /**
     * 单指轻触不滚动(滑动)
     */
    fun onSingleTapUp(e: MotionEvent): Boolean

    /**
     * 单指双击
     */
    fun onDoubleClick(e: MotionEvent): Boolean


    /**
     * 单指单击
     * - 触点离开屏幕【不包括滑动】（down -> up 认为单击）
     */
    fun onSingleTapConfirmed(e: MotionEvent): Boolean
}
