/*
 * Stores a bubble popup's styling and placement values: offsets, background and border colour,
 * gravity, location supplier, and the path and press-fade flags. The setters for background
 * colour, border colour, gravity and path also push the new value to the popup's current bubble
 * view when one exists. Otherwise they only store it, and BubbleLayoutController.setBubbleView
 * reads background colour, path and press fade from here when it builds the view. The offsets and
 * the location supplier are only stored and returned.
 */
package com.volcengine.effectone.bubble

import android.graphics.Point
import java.util.function.Supplier

class BubbleParamsManager(private val popupWindow: BubblePopupWindow) {
    //bubble主体的向左边偏移的偏移值
    private var mXOffset = 0

    //bubble主体在竖直方向的偏移值
    private var mYOffset = 0

    //bubble箭头尖顶端在箭头自身中心的偏移值
    private var mBubbleOffset = 0

    //bubble的背景颜色
    private var mBgColor = 0

    /**
     * Unlike the background colour, this value is not copied by setBubbleView, so it reaches the
     * view only when set after the view exists.
     */
    private var mBorderColor = 0

    //气泡方向
    private var mGravity = 0

    private var mLocationSupplier: Supplier<Point>? = null

    private var mNeedPath = true

    private var mNeedPressFade = false

    fun getBgColor(): Int {
        return mBgColor
    }

    fun setBgColor(mBgColor: Int) {
        this.mBgColor = mBgColor
        if (popupWindow.bubbleLayout.getBubbleView() == null) {
            return
        }
        popupWindow.bubbleLayout.getBubbleView()?.setBgColor(mBgColor)
    }

    fun getBorderColor(): Int {
        return mBorderColor
    }

    fun setBorderColor(borderColor: Int) {
        this.mBorderColor = borderColor
        if (popupWindow.bubbleLayout.getBubbleView() == null) {
            return
        }
        popupWindow.bubbleLayout.getBubbleView()
            ?.borderColor = borderColor
    }

    var xOffset: Int
        get() = mXOffset
        set(mXOffset) {
            this.mXOffset = mXOffset
        }

    var yOffset: Int
        get() = mYOffset
        set(mYOffset) {
            this.mYOffset = mYOffset
        }

    fun getBubbleOffset(): Int {
        return mBubbleOffset
    }

    /**
     * The parameter is named xOffset but sets the arrow offset, not the xOffset property.
     */
    fun setBubbleOffset(xOffset: Int) {
        this.mBubbleOffset = xOffset
    }

    /**
     * Maps a gravity value to the orientation code FixBubbleLayout expects: 48 gives 3, 3 gives 2,
     * 5 gives 1, 80 gives 0, and any other value falls back to 1.
     */
    fun getOrientation(gravity: Int): Int {
        return when (gravity) {
            48 -> {
                3
            }

            3 -> {
                2
            }

            5 -> {
                1
            }

            80 -> {
                0
            }

            else -> {
                1
            }
        }
    }

    fun getGravity(): Int {
        return mGravity
    }

    /**
     * The raw gravity is stored, but the view receives the converted code; for example,
     * setGravity(80) stores 80 and sends 0 to setBubbleOrientation.
     */
    fun setGravity(gravity: Int) {
        this.mGravity = gravity
        if (popupWindow.bubbleLayout.getBubbleView() == null) {
            return
        }
        popupWindow.bubbleLayout.getBubbleView()?.setBubbleOrientation(getOrientation(mGravity))
    }

    fun getLocationSupplier(): Supplier<Point>? {
        return mLocationSupplier
    }

    fun setLocationSupplier(locationSupplier: Supplier<Point>?) {
        this.mLocationSupplier = locationSupplier
    }

    fun getNeedPath(): Boolean {
        return mNeedPath
    }

    fun setNeedPath(needPath: Boolean) {
        this.mNeedPath = needPath
        if (popupWindow.bubbleLayout.getBubbleView() == null) {
            return
        }
        popupWindow.bubbleLayout.getBubbleView()?.setNeedPath(this.mNeedPath)
    }

    /**
     * Only stored, never pushed to an existing view, so it must be set before setBubbleView runs
     * to take effect.
     */
    fun setNeedPressFade(needPressFade: Boolean) {
        this.mNeedPressFade = needPressFade
    }

    fun getNeedPressFade(): Boolean {
        return this.mNeedPressFade
    }
}
