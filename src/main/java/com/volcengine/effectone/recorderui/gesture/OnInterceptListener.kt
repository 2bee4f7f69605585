/*
 * Declares one Boolean callback that receives a motion event together with its starting x and y.
 */
package com.volcengine.effectone.recorderui.gesture

import android.view.MotionEvent

interface OnInterceptListener {
    fun onInterceptMove(e: MotionEvent, startX: Float, startY: Float): Boolean
}
