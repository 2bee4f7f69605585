/*
 * Builds and holds the view shown inside a BubblePopupWindow. setBubbleView wraps the caller's
 * view in a new FixBubbleLayout and copies the background colour, arrow path flag and press-fade
 * flag from the popup's BubbleParamsManager. It then installs that layout as the popup's content
 * view. BubbleParamsManager later reads the layout back through getBubbleView to update it in
 * place. The text setters act only on mTextView and return early while it is null.
 */
package com.volcengine.effectone.bubble

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class BubbleLayoutController internal constructor(private val popupWindow: BubblePopupWindow) {
    //在bubble的view中显示的文本
    private var mTextView: TextView? = null

    //展示的View组件
    var mBubbleView: FixBubbleLayout? = null

    //当bubble被点击时的监听器
    private var listener: OnClickBubbleListener? = null

    fun getBubbleView(): FixBubbleLayout? {
        return mBubbleView
    }


    /**
     * 设置气泡的文本大小
     *
     * @param unit            单位
     * @param bubbleTextSizee 文本大小
     */
    fun setBubbleTextSize(unit: Int, bubbleTextSizee: Int) {
        if (mTextView == null) {
            return
        }
        mTextView?.setTextSize(unit, bubbleTextSizee.toFloat())
    }

    /**
     * 设置气泡的文本
     */
    fun setBubbleText(showText: String) {
        if (mTextView == null) {
            return
        }
        mTextView?.text = showText
    }

    /**
     * 设置气泡的文本
     */
    fun setBubbleText(showTextResId: Int) {
        if (mTextView == null) {
            return
        }
        mTextView?.setText(showTextResId)
    }

    /**
     * Every call builds a new FixBubbleLayout, replacing mBubbleView and the popup's content view,
     * so parameters pushed to the old layout are lost unless they are stored in bubbleParams.
     */
    fun setBubbleView(view: View?) {
        this.mBubbleView =
            FixBubbleLayout(popupWindow.activity)
        this.mBubbleView?.setBackgroundColor(Color.TRANSPARENT)
        mBubbleView?.addView(view)
        mBubbleView?.gravity = Gravity.CENTER
        mBubbleView?.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout starts hidden; nothing in this class makes it visible.
        mBubbleView?.visibility = View.GONE
        // A stored colour of 0 is treated as unset, leaving FixBubbleLayout's own background
        // colour in place.
        if (popupWindow.bubbleParams.getBgColor() != 0) {
            mBubbleView?.setBgColor(
                popupWindow.bubbleParams.getBgColor()
            )
        }
        mBubbleView?.setNeedPath(
            popupWindow.bubbleParams.getNeedPath()
        )
        mBubbleView?.setNeedPressFade(popupWindow.bubbleParams.getNeedPressFade())
        popupWindow.setContentView(mBubbleView)
    }

    fun setListener(listener: OnClickBubbleListener) {
        this.listener = listener
    }

    fun setTextTypeface(tf: Typeface) {
        if (mTextView == null) {
            return
        }
        mTextView?.typeface = tf
    }

    interface OnClickBubbleListener {
        /**
         * 当bubble被点击时
         */
        fun clickBubble()

    }
}
