package com.volcengine.effectone.gesture

import android.view.MotionEvent

/**
 * Every callback has an empty default or returns false, so implementers override only the ones
 * they use.
 */
interface OnTouchGestureListener {

    /**
     * 是否拦截预览区域touch事件，默认为false
     */
    fun onInterceptTouchEvent(event: MotionEvent) : Boolean {
        return false
    }

    /**
     * 触发 down 事件
     */
    fun onDown(event: MotionEvent) {
    }

    fun onUp(event: MotionEvent) {
    }

    /**
     * Fires when an extra finger goes down or lifts, and no event is passed.
     */
    fun onPointerDown() {
    }

    fun onPointerUp() {
    }

    /**
     * 触摸位移回调
     * @param pointerCount 手指总数
     * @param moveX 手指触摸移动x方向的距离
     * @param moveY 手指触摸移动y方向的距离
     */
    fun onMove(pointerCount: Int, moveX: Float, moveY: Float) {
    }

    /**
     * 双指捏合缩放
     * @param scale 缩放的比例系数
     */
    fun onScale(scale: Float) {
    }

    /**
     * 双指触摸旋转回调
     * @param radian 两根手指触摸坐标点连线相对水平线的角度改变
     */
    fun onRotation(radian: Float) {
    }

    /**
     * 是否拦截双击事件
     * @return true 拦截；false 不拦截
     */
    fun onDoubleClick(e: MotionEvent) : Boolean {
        return false
    }

    fun onLongPress(e: MotionEvent) {
    }

    /**
     * @return true 事件被消耗；false 事件需要后续的流程处理
     */
    fun onSingleTapConfirmed(e: MotionEvent) : Boolean {
        return false
    }

}
