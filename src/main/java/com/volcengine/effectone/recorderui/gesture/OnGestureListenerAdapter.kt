/*
 * Implements every OnGestureListener method with a default that does nothing: each Boolean method
 * returns false and each Unit method has an empty body. It is abstract, so it is used through
 * subclasses such as GestureDelegateListener, which override only the callbacks they need and
 * inherit the rest unchanged.
 */
package com.volcengine.effectone.recorderui.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

abstract class OnGestureListenerAdapter : OnGestureListener {
    override fun onPointerDown(): Boolean {
        return false
    }

    override fun onPointerUp(): Boolean {
        return false
    }

    override fun onDown(event: MotionEvent): Boolean {
        return false
    }

    override fun onUp(event: MotionEvent): Boolean {
        return false
    }

    /**
     * GestureDelegateListener overrides this to forward pointers and still returns false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Empty here; GestureDelegateListener sends all five multi-pointer hooks to the same handler.
     */
    override fun onMultiPointerDown(event: MotionEvent, location: IntArray) {

    }

    override fun onMultiPointerUp(event: MotionEvent, location: IntArray) {

    }

    override fun onMultiPointerMove(event: MotionEvent, location: IntArray) {

    }

    override fun onMultiPointerSingleTapUp(event: MotionEvent, location: IntArray) {

    }

    override fun onMultiPointerSingleTapDown(event: MotionEvent, location: IntArray) {

    }

    /**
     * The default ignores both the event and the view passed in.
     */
    override fun onLongPress(event: MotionEvent, view: View): Boolean {
        return false
    }

    /**
     * Unlike onScroll, the first event is nullable.
     */
    override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
    ): Boolean {
        return false
    }

    override fun onRotation(angle: Float): Boolean {
        return false
    }

    override fun onRotationBegin(detector: RotateGestureDetector): Boolean {
        return false
    }

    override fun onRotationEnd(angle: Float): Boolean {
        return false
    }

    override fun onMove(detector: MoveGestureDetector): Boolean {
        return false
    }

    override fun onMoveBegin(
            detector: MoveGestureDetector,
            downX: Float,
            downY: Float
    ): Boolean {
        return false
    }

    /**
     * This returns nothing, so there is no result to default.
     */
    override fun onMoveEnd(detector: MoveGestureDetector) {

    }

    /**
     * Receives the detector itself, while onScaleEnd gets a bare Float.
     */
    override fun onScale(scaleFactor: ScaleGestureDetector): Boolean {
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return false
    }

    override fun onScaleEnd(scaleFactor: Float): Boolean {
        return false
    }

    override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
    ): Boolean {
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleClick(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }
}
