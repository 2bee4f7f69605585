package com.volcengine.effectone.bubble

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A popup that shows one bubble (a FixBubbleLayout) next to an anchor. BubbleLayoutController
 * builds its content, BubbleParamsManager holds where and how the bubble is drawn,
 * BubbleShowController animates it in and out and dismisses it, and BubbleVirtualKeyController
 * hides the system bars while it shows. Subclasses place it in show().
 */
abstract class BubblePopupWindow @JvmOverloads constructor(
    val activity: Activity,
    defaultView: Boolean = true
) : PopupWindow(activity) {

    val bubbleLayout = BubbleLayoutController(this)
    val bubbleParams = BubbleParamsManager(this)
    private val showController = BubbleShowController(this)
    private val virtualKeyController = BubbleVirtualKeyController(this)

    /** The bubble's size, from the last measureAtMost(). */
    var measuredWidth = 0
        private set
    var measureHeight = 0
        private set

    /** How far the bubble travels while it scales in or out. */
    var animOffset = 0

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isClippingEnabled = false
        if (defaultView) {
            setBubbleView(TextView(activity))
        }
    }

    abstract fun show(parent: View?)

    val bubbleView: FixBubbleLayout?
        get() = bubbleLayout.getBubbleView()

    var gravity: Int
        get() = bubbleParams.getGravity()
        set(value) = bubbleParams.setGravity(value)

    var bubbleOffset: Int
        get() = bubbleParams.getBubbleOffset()
        set(value) = bubbleParams.setBubbleOffset(value)

    var xOffset: Int
        get() = bubbleParams.xOffset
        set(value) {
            bubbleParams.xOffset = value
        }

    var yOffset: Int
        get() = bubbleParams.yOffset
        set(value) {
            bubbleParams.yOffset = value
        }

    var bgColor: Int
        get() = bubbleParams.getBgColor()
        set(value) = bubbleParams.setBgColor(value)

    var needPath: Boolean
        get() = bubbleParams.getNeedPath()
        set(value) = bubbleParams.setNeedPath(value)

    var needPressFade: Boolean
        get() = bubbleParams.getNeedPressFade()
        set(value) = bubbleParams.setNeedPressFade(value)

    var needOverShoot: Boolean
        get() = showController.isNeedOverShoot()
        set(value) = showController.setNeedOverShoot(value)

    var inAnimTime: Long
        get() = showController.getInAnimTime()
        set(value) = showController.setInAnimTime(value)

    /** A positive delay dismisses the shown bubble after that many milliseconds. */
    var autoDismissDelayMillis: Long
        get() = showController.getAutoDismissDelayMillis()
        set(value) = showController.setAutoDismissDelayMillis(value)

    val dismissRunnable: Runnable
        get() = showController.getDismissRunnable()

    fun getOrientation(gravity: Int): Int = bubbleParams.getOrientation(gravity)

    fun setBubbleView(view: View?) = bubbleLayout.setBubbleView(view)

    fun setListener(listener: BubbleLayoutController.OnClickBubbleListener) = bubbleLayout.setListener(listener)

    /** Measures the content at most as large as the screen and keeps its size. */
    fun measureAtMost() {
        val metrics = activity.resources.displayMetrics
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
        )
        measuredWidth = contentView.measuredWidth
        measureHeight = contentView.measuredHeight
    }

    fun hideStatusBar() = virtualKeyController.hideStatusBar()

    fun animatorEasyInOut(isIn: Boolean, gravity: Int) = showController.animatorEasyInOut(isIn, gravity)

    fun setIsAlreadyDismiss(dismiss: Boolean) = showController.setIsAlreadyDismiss(dismiss)

    /** Scales the bubble out, then dismisses the popup. */
    fun dismissDelay() = showController.dismissDelay()

    /** Hides and dismisses at once. */
    fun dismissDirectly() = showController.dismissDirectly()
}
