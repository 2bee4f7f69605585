/*
 * Positions a bubble popup beside a rectangle that may be rotated. It decides whether the bubble
 * sits above or below the rectangle and where along the bubble its arrow sits. setLocationParams
 * stores the inputs. show then anchors the bubble at the fallback up point when isNotEnoughSpace
 * finds no room, or otherwise at the midpoint of an edge of the rotated rectangle, clamped inside
 * the screen. Placement writes the inherited gravity, xOffset, yOffset and bubbleOffset, which
 * show turns into window coordinates and arrow parameters.
 */
package com.volcengine.effectone.bubble

import android.app.Activity
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import com.volcengine.effectone.singleton.AppSingleton
import com.volcengine.effectone.utils.SizeUtil
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class EOBubblePopupWindow : BubblePopupWindow {

    constructor(activity: Activity) : super(activity)

    constructor(activity: Activity, defaultView: Boolean) : super(activity, defaultView)

    private var helpBoxRect = RectF()
    private var upX = 0
    private var upY = 0
    private var angle = 0f
    private var topMargin = 0f

    /**
     * Sizes are in pixels. The 37dp and 7dp paddings enter show's final y, animPadding trims the
     * measured size in fit tests, and the limit values are minimum gaps to screen edges and to
     * edge ends.
     */
    private val measureHeightTopPadding = SizeUtil.dp2px(37f)
    private val measureHeightDownPadding = SizeUtil.dp2px(7f)

    private val heightPadding = SizeUtil.dp2px(8f)

    private val animPadding = SizeUtil.dp2px(30f)

    private val limitHeight = SizeUtil.dp2px(8f)
    private val limitWidth = SizeUtil.dp2px(1f)
    private val limitArrowWidth = SizeUtil.dp2px(12f)
    private val limitArrowPadding = SizeUtil.dp2px(42f)
    private val limitArrowPaddingRight = SizeUtil.dp2px(48f)
    private val visibleRect = Rect()

    /**
     * Must run before show. helpBoxRect is stored by reference, so later changes to that RectF
     * affect the next show.
     */
    fun setLocationParams(helpBoxRect: RectF, upX: Int, upY: Int, angle: Float, topMargin: Float) {
        this.helpBoxRect = helpBoxRect
        this.upX = upX
        this.upY = upY
        this.angle = angle
        this.topMargin = topMargin
    }

    /**
     * Works as a toggle: a call while the bubble is showing only dismisses it. Otherwise placement
     * settles gravity and all offsets before they reach the bubble view and the window position.
     */
    override fun show(parent: View?) {
        if (activity.isFinishing || parent == null) {
            return
        }
        contentView.removeCallbacks(dismissRunnable)
        if (isShowing) {
            super.dismiss()
        } else {
            val showLocation = if (isNotEnoughSpace()) {
                dealWithNotEnoughSpace()
            } else {
                dealWithOffsetAndBubbleLocation()
            }
            bubbleView?.setBubbleParams(getOrientation(gravity), bubbleOffset)
            // Centres the bubble on the anchor: anchor x 300, xOffset 0, width 200 and addition 4
            // give 204.
            val x = (showLocation.x +
                    xOffset -
                    measuredWidth / 2f +
                    getXAddition()).toInt()
            hideStatusBar()
            when (gravity) {
                Gravity.TOP -> {
                    // Lifts the bubble above the anchor by measureHeight less 37dp and topMargin,
                    // then by a further getYAddition.
                    val y = (showLocation.y +
                            yOffset -
                            (measureHeight - (measureHeightTopPadding + topMargin)) -
                            getYAddition()).toInt()
                    showAtLocation(
                        parent, Gravity.NO_GRAVITY, x, y
                    )
                    animatorEasyInOut(true, gravity)
                }
                Gravity.BOTTOM -> {
                    val y = (showLocation.y +
                            yOffset +
                            measureHeightDownPadding +
                            getYAddition()).toInt()
                    showAtLocation(
                        parent, Gravity.NO_GRAVITY, x, y
                    )
                    animatorEasyInOut(true, gravity)
                }
            }
            setIsAlreadyDismiss(false)
            if (autoDismissDelayMillis > 0) {
                contentView.postDelayed(dismissRunnable, autoDismissDelayMillis)
            }
        }
    }

    /**
     * Fallback placement: the raw up point raised by measureHeight less 37dp, with gravity TOP and
     * the centred arrow from initConfig.
     */
    private fun dealWithNotEnoughSpace(): PointF {
        initConfig()
        return PointF(upX.toFloat(), upY.toFloat() - (measureHeight - measureHeightTopPadding))
    }

    /**
     * Starts from TOP placement and flips to BOTTOM near the status bar. It then corrects left and
     * right overflow, moving the arrow when the shift nears an end of the edge, and finally
     * corrects vertical overflow.
     */
    private fun dealWithOffsetAndBubbleLocation(): PointF {
        initConfig()
        var showLocation = getShowLocation(helpBoxRect, angle)
        // If the bubble's trimmed top would fall within 8dp plus the status bar height of the
        // screen top, the bottom edge is used instead.
        if (showLocation.y - (measureHeight - animPadding) < limitHeight + SizeUtil.getStatusBarHeight(AppSingleton.getInstance())) {
            gravity = Gravity.BOTTOM
            showLocation = getShowLocation(helpBoxRect, angle, true)
        }
        // Signed: past 90 degrees this span can be negative, hence the abs calls below.
        val rotateRectW = getRotateRectWidth(helpBoxRect, angle, gravity == Gravity.BOTTOM)
        // 左侧超出屏幕
        if (showLocation.x - (measuredWidth - animPadding) / 2f < limitWidth) {
            // Shifts the bubble right until its trimmed left side is 1dp in: a trimmed half width
            // of 85 and anchor x 40 give 1 - (40 - 85) = 46.
            xOffset = (limitWidth - (showLocation.x - (measuredWidth - animPadding) / 2f)).toInt()
            yOffset = getRotateYOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, xOffset.toFloat()).toInt()
            // Fires when the shift leaves less than limitArrowWidth before the edge's end (half
            // width 50 and xOffset 46 leave 4), or when it passes that end. The arrow then moves
            // left by the shortfall, 12dp minus 4.
            if (((xOffset < rotateRectW / 2 && rotateRectW / 2 - xOffset < limitArrowWidth) || xOffset > abs(rotateRectW / 2))) {
                bubbleOffset -= (limitArrowWidth - (abs(rotateRectW / 2) - xOffset)).toInt()
                if (abs(bubbleOffset) < limitArrowPadding || bubbleOffset < 0) {
                    bubbleOffset = limitArrowPadding
                }
                yOffset = getRotateYOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, abs(rotateRectW / 2) - limitArrowWidth).toInt()
            }
        }
        // 右侧超出屏幕
        if (SizeUtil.getScreenWidth(AppSingleton.getInstance()) - (showLocation.x + (measuredWidth - limitArrowPadding) / 2f) < limitWidth) {
            xOffset = (SizeUtil.getScreenWidth(AppSingleton.getInstance()) - (showLocation.x + (measuredWidth - limitArrowPadding) / 2f) - limitWidth).toInt()
            yOffset = getRotateYOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, xOffset.toFloat()).toInt()
            if ((-xOffset < rotateRectW / 2 && xOffset + rotateRectW / 2 < limitArrowWidth) || -xOffset > abs(rotateRectW / 2)) {
                bubbleOffset += (limitArrowWidth - (abs(rotateRectW / 2) + xOffset)).toInt()
                if (abs(bubbleOffset) > measuredWidth - limitArrowPaddingRight) {
                    bubbleOffset = measuredWidth - limitArrowPaddingRight
                }
                yOffset = getRotateYOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, limitArrowWidth - abs(rotateRectW / 2)).toInt()
            }
        }
        // The vertical checks run last and overwrite any xOffset set above, deriving it from
        // yOffset through the edge's slope.
        if (showLocation.y < limitHeight) {
            yOffset = (limitHeight - showLocation.y).toInt()
            xOffset = getRotateXOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, yOffset.toFloat()).toInt()
        }
        if (showLocation.y > SizeUtil.getFullScreenHeight(AppSingleton.getInstance()) - limitHeight - (measureHeight - animPadding)) {
            yOffset = (SizeUtil.getFullScreenHeight(AppSingleton.getInstance()) - limitHeight - (measureHeight - animPadding) - showLocation.y).toInt()
            xOffset = getRotateXOffset(helpBoxRect, angle, gravity == Gravity.BOTTOM, yOffset.toFloat()).toInt()
        }
        return showLocation
    }

    private fun getRotateXOffset(rectF: RectF, angle: Float, isBottom: Boolean = false, yOffset: Float): Float {
        val floatRect: FloatArray = getRotateFloatArrayOf(rectF, angle)
        // k = (p2-p1)/(x2-x1)
        val k = if (floatRect[1] + floatRect[3] < floatRect[5] + floatRect[7] && !isBottom) {
            // 上
            (floatRect[3] - floatRect[1]) / (floatRect[2] - floatRect[0])
        } else {
            // 下
            (floatRect[7] - floatRect[5]) / (floatRect[6] - floatRect[4])
        }
        // Inverse of getRotateYOffset: x shift = y shift / slope, with no cap. A flat edge needs no
        // x shift.
        return if (k == 0f) 0f else yOffset / k
    }

    /**
     * Gives the y change along the chosen edge for an x shift, capped at the change over half the
     * edge: slope 0.5 and width 100 cap it at 25, so 80 gives 25, -80 gives -25 and 30 gives 15.
     */
    private fun getRotateYOffset(rectF: RectF, angle: Float, isBottom: Boolean = false, xOffset: Float): Float {
        val floatRect: FloatArray = getRotateFloatArrayOf(rectF, angle)
        // k = (p2-p1)/(x2-x1)
        val k = if (floatRect[1] + floatRect[3] < floatRect[5] + floatRect[7] && !isBottom) {
            // 上
            (floatRect[3] - floatRect[1]) / (floatRect[2] - floatRect[0])
        } else {
            // 下
            (floatRect[7] - floatRect[5]) / (floatRect[6] - floatRect[4])
        }
        // 偏移量不超过半条边对应的高度差
        val divRes = (k * abs(floatRect[2] - floatRect[0]) / 2)
        val tempRes = k * xOffset
        if (abs(divRes) < abs(tempRes)) {
            return if ((tempRes < 0 && divRes > 0) || (tempRes > 0 && divRes < 0)) {
                -divRes
            } else {
                divRes
            }
        }
        return tempRes
    }

    private fun getRotateRectWidth(rectF: RectF, angle: Float, isBottom: Boolean = false): Float {
        val floatRect: FloatArray = getRotateFloatArrayOf(rectF, angle)
        return if (floatRect[1] + floatRect[3] < floatRect[5] + floatRect[7] && !isBottom) {
            // 上
            floatRect[2] - floatRect[0]
        } else {
            // 下
            floatRect[6] - floatRect[4]
        }
    }

    /**
     * True when the edge midpoint lies more than a bubble width off either side of the screen, or
     * when the bubble fits neither above nor below. Unlike the placement step, this above test
     * ignores the status bar.
     */
    private fun isNotEnoughSpace(): Boolean {
        val showLocation: PointF = getShowLocation(helpBoxRect, angle)
        if (showLocation.x < -measuredWidth || showLocation.x > SizeUtil.getScreenWidth(AppSingleton.getInstance()) + measuredWidth) {
            return true
        }
        if (showLocation.y - (measureHeight - animPadding) < limitHeight) {
            // The below placement fails if the bubble's trimmed bottom lands less than 8dp from
            // the screen top or less than 8dp from the screen bottom.
            val showLocationTop: PointF = getShowLocation(helpBoxRect, angle, true)
            if (showLocationTop.y + (measureHeight - animPadding) < limitHeight) {
                return true
            }
            if (SizeUtil.getScreenHeight(AppSingleton.getInstance()) - (showLocationTop.y + (measureHeight - animPadding)) < limitHeight) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the midpoint of one edge of the rotated rectangle: rect (0,0,100,50) at angle 0
     * gives (50,0), or (50,50) with isBottom.
     */
    private fun getShowLocation(rectF: RectF, angle: Float, isBottom: Boolean = false): PointF {
        val res: PointF = PointF()
        val floatRect: FloatArray = getRotateFloatArrayOf(rectF, angle)
        // The original top edge is used only if its rotated corners sit higher than the bottom
        // ones and isBottom is false. At 180 degrees the bottom edge is the higher one.
        if (floatRect[1] + floatRect[3] < floatRect[5] + floatRect[7] && !isBottom) {
            // 上
            res.set((floatRect[0] + floatRect[2]) / 2, (floatRect[1] + floatRect[3]) / 2)
        } else {
            // 下
            res.set((floatRect[4] + floatRect[6]) / 2, (floatRect[5] + floatRect[7]) / 2)
        }
        return res
    }

    // 四个角点绕矩形中心旋转后的坐标
    private fun getRotateFloatArrayOf(rectF: RectF, angle: Float): FloatArray {
        var f = FloatArray(0)
        rectF.let {
            val l = it.left
            val t = it.top
            val r = it.right
            val b = it.bottom
            f = floatArrayOf(l, t, r, t, l, b, r, b)
            val matrix = Matrix()
            matrix.postRotate(angle, (f[2] - f[0]) / 2 + f[0], (f[5] - f[3]) / 2 + f[3])
            matrix.mapPoints(f)
        }
        return f
    }

    private fun initConfig() {
        gravity = Gravity.TOP
        // The arrow starts near the middle: a width of 200 gives 100 minus 3.5dp.
        bubbleOffset = (measuredWidth / 2f).toInt()
        bubbleOffset -= SizeUtil.dp2px(3.5f)
    }

    /**
     * Wraps the angle into 0..360: -30 becomes 330 and 720 becomes 360.
     */
    private fun toNormalAngle(angle: Float): Float {
        var tempAngle = angle
        while (tempAngle < 0) {
            tempAngle += 360f
        }
        while (tempAngle > 360) {
            tempAngle -= 360f
        }
        return tempAngle
    }

    /**
     * Up to 8dp scaled by sin(angle), positive in the first and third quadrants and negative
     * otherwise: 30 degrees gives +4dp, 120 about -6.9dp.
     */
    private fun getXAddition(): Float {
        val tempAngle = toNormalAngle(angle)
        val sin = sin(Math.toRadians(tempAngle.toDouble())) * heightPadding
        return when {
            tempAngle <= 90 -> {
                abs(sin)
            }
            tempAngle <= 180 -> {
                -abs(sin)
            }
            tempAngle <= 270 -> {
                abs(sin)
            }
            else -> {
                -abs(sin)
            }
        }.toFloat()
    }

    /**
     * Always non-negative: 8dp at 0 degrees, 0 at 90. show subtracts it for TOP and adds it for
     * BOTTOM.
     */
    private fun getYAddition(): Float {
        val tempAngle = toNormalAngle(angle)
        return abs(cos(Math.toRadians(tempAngle.toDouble())) * heightPadding).toFloat()
    }
}
