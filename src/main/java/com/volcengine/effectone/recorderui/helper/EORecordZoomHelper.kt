/*
 * Turns a two-finger pinch into step-wise zoom changes. fingerSpace holds the spacing from the
 * last event. Each two-finger move compares the new spacing with it and, past a threshold that
 * grows with zoom, calls handleZoom. handleZoom moves currentZoom by a step that shrinks as zoom
 * rises, then reports it to the listener. Nothing here clamps the result, so callers can sync the
 * real value back through setCurrentZoom.
 */
package com.volcengine.effectone.recorderui.helper

import android.view.MotionEvent
import com.volcengine.effectone.recorderui.widget.OnZoomListener

class EORecordZoomHelper {
    //两指间距对象
    private var fingerSpace = 1.0f
    private var currentZoom = 1.0f //当前系数
    private var zoomListener: OnZoomListener? = null

    /**
     * 计算两指之间距离
     */
    private fun getFingerSpace(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun handleZoom(isZoomIn: Boolean) {
        var currentZoom = currentZoom
        // A negative zoom is treated as 1.0 before the step is worked out.
        if (currentZoom < 0) {
            currentZoom = 1.0f
        }
        // Example: at 1.0 the step is 0.25, giving 1.25; at 1.25 it is 0.245, giving 1.495; at
        // 13.5 it reaches 0, and above that the step turns negative.
        val delta = 0.25f - (currentZoom - 1) * 0.02f
        if (isZoomIn) {
            currentZoom += delta
        } else {
            currentZoom -= delta
        }
        this.currentZoom = currentZoom
        zoomListener?.zoom(currentZoom)
    }

    /**
     * Lets the caller align the next step with the zoom the camera actually applied.
     */
    fun setCurrentZoom(value: Float) {
        currentZoom = value
    }

    fun setZoomListener(listener: OnZoomListener?) {
        this.zoomListener = listener
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.pointerCount) {
            2 -> when (event.actionMasked) {
                MotionEvent.ACTION_POINTER_DOWN -> {
                    // The pinch's first move is measured from where the two fingers start.
                    fingerSpace = getFingerSpace(event)
                }
                MotionEvent.ACTION_MOVE -> {
                    //出现2跟及以上手指时就交给多点触控处理，避免手势冲突
                    val newFingerSpace = getFingerSpace(event)
                    // The threshold is in the same units as the touch coordinates. At zoom 1.0 it
                    // is 0, so any change counts; at 3.0 a change must exceed 0.5; below 1.0 it is
                    // negative.
                    val maxDuration = (currentZoom - 1) / 4
                    if (Math.abs(newFingerSpace - fingerSpace) > maxDuration) {
                        if (newFingerSpace > fingerSpace) {
                            handleZoom(true) //画面拉大
                        } else if (newFingerSpace < fingerSpace) {
                            handleZoom(false) //画面拉小
                        }
                    }
                    // 这里最后一定要更新，不然无法捕获两指滑动改变焦距的手势
                    fingerSpace = getFingerSpace(event)
                }
                MotionEvent.ACTION_UP -> {
                    // Resets the spacing to its starting value.
                    fingerSpace = 1.0f
                }
                MotionEvent.ACTION_POINTER_UP -> {
                }
            }

        }
    }

    fun setFocusValue(x: Float, y: Float, width: Int, height: Int, density: Float) {
        // Forwarded to the listener unchanged; zoom state is not touched.
        zoomListener?.setFocusValue(x, y, width, height, density)
    }
}
