package com.volcengine.effectone.recorderui.helper

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.volcengine.effectone.recorderui.R
import kotlin.math.abs

/**
 * Tap-to-focus indicator with exposure by a vertical one-finger drag while the indicator shows.
 * The level runs from 0 to 100 (50 after each focus); dragging down raises it by the dragged
 * share of the parent's height.
 */
class EORecordExposureHelper(context: Context, private val parent: ViewGroup) {

    abstract class SimpleChangeListener {
        open fun onChanged(level: Int) {}
    }

    private val iconSize = (context.resources.displayMetrics.density * 72).toInt()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val focusIcon = ImageView(context).apply {
        setImageResource(R.drawable.eo_camera_focus)
        scaleType = ImageView.ScaleType.FIT_XY
        visibility = View.GONE
    }
    private val hideIcon = Runnable { focusIcon.visibility = View.GONE }
    private var listener: SimpleChangeListener? = null
    private var level = 50
    private var downY = 0f
    private var downLevel = 50
    private var dragging = false

    fun setExposureListener(listener: SimpleChangeListener?) {
        this.listener = listener
    }

    fun showFocusIcon(x: Float, y: Float) {
        if (focusIcon.parent == null) {
            parent.addView(focusIcon, FrameLayout.LayoutParams(iconSize, iconSize))
        }
        focusIcon.translationX = x - iconSize / 2f
        focusIcon.translationY = y - iconSize / 2f
        focusIcon.visibility = View.VISIBLE
        level = 50
        scheduleHide()
    }

    /** True while the event belongs to an exposure drag, so zoom does not see it. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (focusIcon.visibility != View.VISIBLE || event.pointerCount != 1) {
            dragging = false
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downLevel = level
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - downY
                if (!dragging && abs(dy) > touchSlop) dragging = true
                if (dragging && parent.height > 0) {
                    level = (downLevel + dy * 100 / parent.height).toInt().coerceIn(0, 100)
                    listener?.onChanged(level)
                    scheduleHide()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val consumed = dragging
                dragging = false
                return consumed
            }
        }
        return dragging
    }

    private fun scheduleHide() {
        focusIcon.removeCallbacks(hideIcon)
        focusIcon.postDelayed(hideIcon, 2000)
    }
}
