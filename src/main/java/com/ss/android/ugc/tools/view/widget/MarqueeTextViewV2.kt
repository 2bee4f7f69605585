/*
 * Scrolls the view's text horizontally with its own timer when the text is wider than the content
 * area. The view keeps the settings (speed in dp/s, count, taskInterval) and copies them into a
 * new nested Marquee on each start; that object moves the view with scrollBy on animation
 * callbacks. Enabling isMarqueeEnable, attaching or setting text schedules a start, while
 * disabling or detaching stops the run and restores end ellipsizing. Changing the view's fields
 * does not alter a running Marquee.
 */
package com.ss.android.ugc.tools.view.widget

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.ss.android.ugc.tools.view.style.StyleTextView

class MarqueeTextViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    StyleTextView(context, attrs, defStyleAttr) {
    private var marquee: Marquee? = null

    /**
     * How much position for moving
     */
    var endPosition = 0

    /**
     * Speed of moving,unit DP/s
     */
    var speed = 40

    /**
     * Marquee times.
     * -1 is unlimited.
     */
    var count = -1

    /**
     * Inner task interval.
     */
    var taskInterval = 25

    /**
     * Setting the current value again returns early, so a running marquee is not restarted.
     */
    internal var isMarqueeEnable = false
        set(enable) {
            if (field == enable) {
                return
            }
            field = enable
            if (enable) {
                startInfiniteMarquee()
            } else {
                stopInfiniteMarquee()
            }
        }

    /**
     * Each pass takes a distance from resetTaskParams, and innerMoveTask uses it up in scrollBy
     * steps, rescheduling itself until the next pass begins.
     */
    class Marquee(private val marqueeTextViewV2: MarqueeTextViewV2) {

        /**
         * Widths are read once, so any later text or size change needs a new Marquee.
         */
        private val measureText: Int = marqueeTextViewV2.measureText()

        private val measureWidth: Int = marqueeTextViewV2.measureWidthWithPadding()

        var speed = 40
            set(value) {
                require(value > 0) { "speed must > 0" }
                field = value
            }

        var count = -1

        var taskInterval = 10
            set(value) {
                require(value > 0) { "taskInterval must > 0" }
                field = value
            }

        private var isFirstTask = true

        var endPosition = 0
            set(value) {
                require(value >= 0) { "endPosition must >= 0" }
                field = value
            }

        private var onceDistance = 0

        private var isLastTask = false

        private var stopStatus = true

        private val isRTL: Boolean = marqueeTextViewV2.isRTL()

        fun startMarquee() {
            if (stopStatus) {
                stopStatus = false
                scrollTaskInner()
            }
        }

        /**
         * Example: taskInterval 25 ms at 120 px/s gives 25*120/1000 = 3 px a step, so a 300 px
         * pass takes 100 steps, about 2.5 s.
         */
        private fun innerMoveTask() {
            if (onceDistance <= 0) {
                stopStatus = true
                return
            }
            // Distance for one task, never more than what is left to scroll
            var moveX = taskInterval * speed / 1000
            if (moveX > onceDistance) {
                moveX = onceDistance
            }
            if (moveX <= 0) {
                // Too slow for a whole pixel per task: move one pixel and wait longer
                onceDistance--
                val interval = 1000 / speed
                // E.g. 30 px/s with taskInterval 25 gives moveX 0, so each pixel waits 1000/30 =
                // 33 ms.
                marqueeTextViewV2.scrollBy(if (isRTL) -1 else 1, 0)
                postDelayed(scrollTask::run, interval.toLong())
                return
            }
            onceDistance -= moveX
            marqueeTextViewV2.scrollBy(moveX * if (isRTL) -1 else 1, 0)
            postDelayed(scrollTask::run, taskInterval.toLong())
        }

        private fun post(operation: () -> Unit) {
            marqueeTextViewV2.postOnAnimation { operation() }
        }

        private fun postDelayed(operation: () -> Unit, delay: Long) {
            marqueeTextViewV2.postOnAnimationDelayed({ operation() }, delay)
        }

        /**
         * Acts only when the current pass is used up. It returns true when it rewound the view, so
         * the caller waits a frame before moving, and false when moving can go on now.
         */
        private fun resetTaskParams(): Boolean {
            val marqueeCache = onceDistance
            if (marqueeCache > 0) {
                return false
            }
            // Example with count 2: pass one scrolls the text out (count 1), pass two re-enters
            // from the trailing edge (count 0), and then the count == 0 branch runs one final
            // pass.
            if (count > 0) {
                count--
                if (!isFirstTask) {
                    // Jumps back by text plus area width so the text starts just past the trailing
                    // edge, then travels that whole distance.
                    marqueeTextViewV2.scrollBy((-measureText - measureWidth) * if (isRTL) -1 else 1, 0)
                    onceDistance = measureText + measureWidth
                    return true
                }
                isFirstTask = false
                onceDistance = measureText
            } else if (count < 0) {
                if (!isFirstTask) {
                    marqueeTextViewV2.scrollBy((-measureText - measureWidth) * if (isRTL) -1 else 1, 0)
                    onceDistance = measureText + measureWidth
                    return true
                } else {
                    isFirstTask = false
                    onceDistance = measureText
                }
            } else {
                // From the start the final pass scrolls endPosition; after a rewind it scrolls
                // measureWidth + endPosition, which also ends at offset endPosition. When called
                // again, onceDistance becomes 0 and innerMoveTask stops the run.
                if (!isLastTask) {
                    if (!isFirstTask) {
                        marqueeTextViewV2.scrollBy((-measureText - measureWidth) * if (isRTL) -1 else 1, 0)
                    }
                    isLastTask = true
                    if (isFirstTask) {
                        isFirstTask = true
                        onceDistance = endPosition
                    } else {
                        onceDistance = measureWidth + endPosition
                    }
                    return true
                } else {
                    onceDistance = 0
                }
            }
            return false
        }

        /**
         * Each step re-checks stopStatus, so stopMarquee takes effect at the next callback.
         */
        private fun scrollTaskInner() {
            if (stopStatus) {
                return
            }

            val isResetParamsSuccess = resetTaskParams()
            if (!isResetParamsSuccess) {
                innerMoveTask()
            } else {
                post(scrollTask::run)
            }
        }

        private var scrollTask: Runnable = Runnable { scrollTaskInner() }

        fun stopMarquee() {
            if (!stopStatus) {
                stopStatus = true
            }
        }
    }

    private fun isRTL(): Boolean {
        return layoutDirection == LAYOUT_DIRECTION_RTL
    }

    private val startMarqueeInnerTask: Runnable = Runnable { startMarqueeInner() }

    /**
     * Reports focus exactly when the marquee is enabled, so focus-dependent TextView behaviour
     * follows this flag.
     */
    override fun isFocused(): Boolean {
        return isMarqueeEnable
    }

    fun measureText(): Int {
        return paint.measureText(text.toString()).toInt()
    }

    fun measureWidthWithPadding(): Int {
        return measuredWidth - paddingLeft - paddingRight
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isMarqueeEnable) {
            startInfiniteMarquee()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopInfiniteMarquee()
    }

    /**
     * The old Marquee holds the old text width, so it is dropped before the change and a new one
     * is scheduled afterwards.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        marquee?.stopMarquee()
        marquee = null
        super.setText(text, type)
        if (isMarqueeEnable) {
            startInfiniteMarquee()
        }
    }

    private fun startInfiniteMarquee() {
        startInfiniteMarqueeWithDelay(0L)
    }

    /**
     * Cancels a pending start and stops the current run first, so repeated calls leave at most one
     * start pending; the width check runs when the posted task does.
     */
    fun startInfiniteMarqueeWithDelay(time: Long) {
        removeCallbacks(startMarqueeInnerTask)
        marquee?.stopMarquee()
        if (isRTL()) {
            textDirection = TEXT_DIRECTION_RTL
            layoutDirection = LAYOUT_DIRECTION_RTL
            invalidate()
            requestLayout()
        }
        postDelayed(startMarqueeInnerTask, time)
    }

    fun stopInfiniteMarquee() {
        removeCallbacks(startMarqueeInnerTask)
        marquee?.stopMarquee()
        setHorizontallyScrolling(false)
        isHorizontalFadingEdgeEnabled = false
        ellipsize = TextUtils.TruncateAt.END
    }

    private fun startMarqueeInner() {
        // If text length more than width of given area,then we will process Marquee.
        if (measureText() - measureWidthWithPadding() > 0) {
            setHorizontallyScrolling(true)
            isHorizontalFadingEdgeEnabled = true
            ellipsize = null
            marquee = Marquee(this)
            // The final pass ends scrolled by the width of the text plus one space.
            marquee?.endPosition = measureText(text.toString() + " ")
            marquee?.count = this.count
            // dp to px with rounding: 40 dp/s at density 3 gives 120 px/s. A result of 0 makes the
            // Marquee setter throw IllegalArgumentException.
            marquee?.speed = (speed * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            marquee?.taskInterval = taskInterval
            marquee?.startMarquee()
        }
    }

    fun measureText(text: String): Int {
        return paint.measureText(text).toInt()
    }
}
