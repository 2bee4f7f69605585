/*
 * Converts Android MotionEvents into VETouchPointer records and passes them to subclass hooks,
 * inheriting do-nothing defaults for every other gesture callback. Direct touches enter through
 * onTouchEvent, and the onMultiPointer callbacks enter through handleMultiVETouchPointer, which
 * shifts a copy of the event and marks it as coming from the multi path. handleVETouchPointer
 * decodes the action, fills a pointer from the right index with fillVEPointerInfo, and the private
 * processTouchEvent picks one of two public overloads from enableMultiVETouchPointer. Subclasses
 * get the data by overriding the open processTouchEvent that takes the MotionEvent.
 */
package com.volcengine.effectone.recorderui.gesture

import android.view.MotionEvent
import com.ss.android.vesdk.VETouchPointer

abstract class GestureDelegateListener : OnGestureListenerAdapter() {

    /**
     * decreasePointerCount is 0 for direct touches and 1 for the multi path; it lowers the
     * reported pointer count, sets the first index read in the multi move branch, and becomes
     * fromMulti through decreasePointerCount > 0.
     */
    private fun handleVETouchPointer(event: MotionEvent, decreasePointerCount: Int) {

        // The low byte of action holds the action code; the pointer index bits are dropped here
        // and read separately for POINTER_UP and POINTER_DOWN.
        val action = event.action and MotionEvent.ACTION_MASK
        var pointCount = event.pointerCount
        // Subtract only when something remains: 2 pointers with decrease 1 gives 1, but 1 pointer
        // with decrease 1 stays 1, so the count never reaches zero.
        if (pointCount > decreasePointerCount) {
            pointCount -= decreasePointerCount
        }
        // One VETouchPointer is reused for every pointer of this event, so in the move loops each
        // call overwrites the previous values; a receiver must copy them before returning.
        val veTouchPointer = VETouchPointer()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.BEGAN
                fillVEPointerInfo(veTouchPointer, event, 0)
                processTouchEvent(veTouchPointer, event, pointCount, decreasePointerCount > 0)
            }

            MotionEvent.ACTION_CANCEL -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.CANCELED
                fillVEPointerInfo(veTouchPointer, event, 0)
                processTouchEvent(veTouchPointer, event, pointCount, decreasePointerCount > 0)
            }

            MotionEvent.ACTION_UP -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.ENDED
                fillVEPointerInfo(veTouchPointer, event, 0)
                processTouchEvent(veTouchPointer, event, pointCount, decreasePointerCount > 0)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.ENDED
                // The changing pointer's index sits in bits 8 to 15 of action: 0x0106 gives action
                // code 6 (POINTER_UP) and index 0x0100 shifted by 8, which is 1, so the second
                // pointer is reported.
                fillVEPointerInfo(
                    veTouchPointer, event, (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK
                            ).shr(MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                )
                processTouchEvent(veTouchPointer, event, pointCount, decreasePointerCount > 0)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.BEGAN
                fillVEPointerInfo(
                    veTouchPointer, event, (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK
                            ).shr(MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                )
                processTouchEvent(veTouchPointer, event, pointCount, decreasePointerCount > 0)
            }

            MotionEvent.ACTION_MOVE -> {
                veTouchPointer.event = VETouchPointer.TouchEvent.MOVED
                if (enableMultiVETouchPointer()) {
                    // Start at decreasePointerCount when it is a valid index, else at 0; with two
                    // pointers from the multi path only index 1 is read.
                    val pointerIndex =
                        if (decreasePointerCount in 0 until event.pointerCount) decreasePointerCount else 0
                    for (index in pointerIndex until event.pointerCount) {
                        fillVEPointerInfo(
                            veTouchPointer, event, index
                        )
                        processTouchEvent(veTouchPointer, pointCount, decreasePointerCount > 0)
                    }
                } else {
                    // Each pointer below pointCount is sent separately as MOVED; with decrease 0
                    // that is every pointer in the event.
                    for (index in 0 until pointCount) {
                        fillVEPointerInfo(
                            veTouchPointer, event, index
                        )
                        processTouchEvent(veTouchPointer, event, decreasePointerCount > 0)
                    }
                }
            }
        }
    }

    /**
     * Runs only when multi-pointer mode is on and the event is not intercepted.
     */
    private fun handleMultiVETouchPointer(event: MotionEvent, location: IntArray) {
        if (!enableMultiVETouchPointer()) return

        if (interceptMultiVETouchPointer(event)) return

        // The event is copied so that shifting its location leaves the caller's event unchanged.
        val newEvent = MotionEvent.obtain(event)
        // setLocation moves every pointer by the same delta, so all coordinates shift by
        // location[0] and location[1].
        newEvent.setLocation(event.x + location[0], event.y + location[1])
        // Passing 1 drops one pointer from the count and makes fromMulti true downstream.
        handleVETouchPointer(newEvent, 1)
    }

    fun enableMultiVETouchPointer(): Boolean = false

    /**
     * Returns true, meaning skip, for any pointer count other than 2; a null event throws at the
     * !! operator.
     */
    fun interceptMultiVETouchPointer(event: MotionEvent?): Boolean {
        return event!!.pointerCount != 2
    }

    /**
     * Direct touches go in with decrease 0; the result is false whatever the subclass does with
     * the pointers.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleVETouchPointer(event, 0)
        return false
    }

    override fun onMultiPointerDown(event: MotionEvent, location: IntArray) {
        handleMultiVETouchPointer(event, location)
    }

    override fun onMultiPointerUp(event: MotionEvent, location: IntArray) {
        handleMultiVETouchPointer(event, location)
    }

    override fun onMultiPointerMove(event: MotionEvent, location: IntArray) {
        handleMultiVETouchPointer(event, location)
    }

    override fun onMultiPointerSingleTapDown(event: MotionEvent, location: IntArray) {
        handleMultiVETouchPointer(event, location)
    }

    override fun onMultiPointerSingleTapUp(event: MotionEvent, location: IntArray) {
        handleMultiVETouchPointer(event, location)
    }

    /**
     * Copies the id, x, y and pressure of the pointer at pointIndex; the radius is the same fixed
     * value for every pointer rather than read from the event.
     */
    private fun fillVEPointerInfo(veTouchPointer: VETouchPointer, event: MotionEvent, pointIndex: Int) {
        val pointerId = event.getPointerId(pointIndex)
        val x = event.getX(pointIndex)
        val y = event.getY(pointIndex)
        veTouchPointer.force = event.getPressure(pointIndex)
        veTouchPointer.pointerId = pointerId
        veTouchPointer.x = x
        veTouchPointer.y = y
        veTouchPointer.majorRadius = 30f
    }

    /**
     * Sends to the pointCount overload when multi-pointer mode is on, otherwise to the overload
     * that receives the MotionEvent; the move loops call those overloads directly.
     */
    private fun processTouchEvent(
        veTouchPointer: VETouchPointer,
        event: MotionEvent,
        pointCount: Int,
        fromMulti: Boolean
    ) {
        if (enableMultiVETouchPointer()) {
            processTouchEvent(veTouchPointer, pointCount, fromMulti)
        } else {
            processTouchEvent(veTouchPointer, event, fromMulti)
        }
    }

    /**
     * Override point for subclasses: gets the filled pointer, its event (the shifted copy on the
     * multi path) and whether it came through the multi path.
     */
    open fun processTouchEvent(veTouchPointer: VETouchPointer, event: MotionEvent, fromMulti: Boolean) {
    }

    /**
     * Receives the reduced pointer count instead of the event.
     */
    fun processTouchEvent(veTouchPointer: VETouchPointer, pointCount: Int, fromMulti: Boolean) {
    }
}
