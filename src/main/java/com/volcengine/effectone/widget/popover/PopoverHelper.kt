/*
 * Places a DuxPopover beside an anchor view and corrects its position when it would extend past a
 * screen edge. The correction uses the anchor's on-screen location, the target offset from
 * calTargetPosition and the popover's measured size. autoOffsetShow keeps the requested side and
 * only slides the popover back inside the screen. showPopoverSmartly first tries the opposite
 * side; if that is not possible, it slides the popover and recomputes the arrow value. It calls
 * itself with hasAdapted set to true after a side flip or an isMiddle change, and with default
 * offsets when custom ones were passed.
 */
package com.volcengine.effectone.widget.popover

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.volcengine.effectone.extensions.getScreenHeight
import com.volcengine.effectone.extensions.getScreenWidth
import kotlin.math.abs
import kotlin.math.roundToInt

object PopoverHelper {
    /**
     * Margin kept from the screen edge, in dp. Wherever it is used, it is converted to pixels with
     * the system display metrics.
     */
    const val DEFAULT_EDGE_SPACE = 10

    @JvmOverloads
    fun autoOffsetShow(
        popover: DuxPopover,
        anchor: View,
        gravity: Int,
        isMiddle: Boolean,
        xOffsetWhenPopoverOutOfScreen: Int = 0,
        yOffsetWhenPopoverOutOfScreen: Int = 0
    ) {

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: ${location[0]}:${location[1]}")
        val topX = location[0]
        val topY = location[1]
        popover.gravity = gravity
        // The requested gravity is set only while the target offset is computed and the size is
        // read, then reset to LEFT. show receives the real gravity as an argument.
        val tempExternalOffset = popover.calTargetPosition(
            isMiddle, gravity, anchor.measuredWidth, anchor.measuredHeight
        )
        popover.gravity = Gravity.LEFT
        // Popover beside the anchor: shift it vertically back onto the screen
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            popover.gravity = gravity
            val measuredHeight = popover.measuredHeight
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            val yOffset = tempExternalOffset[1]
            // Example: an anchor at topY 20 with yOffset -50 puts the popover top at -30. The call
            // then passes -30 together with a vertical shift of 30, which brings the popover down
            // to the screen top.
            if (topY + yOffset < 0) {
                popover.show(
                    anchor,
                    gravity,
                    isMiddle,
                    topY + yOffset,
                    xOffsetWhenPopoverOutOfScreen,
                    -topY - yOffset
                )
                return
            }
            // Example: with screen height 2000, topY 1900, yOffset 0 and a popover height of 300,
            // the overflow is 200. The call passes 200 and a shift of -200, so the popover ends at
            // the bottom edge.
            if (topY + yOffset + measuredHeight > screenHeight) {
                popover.show(
                    anchor,
                    gravity,
                    isMiddle,
                    topY + yOffset + measuredHeight - screenHeight,
                    xOffsetWhenPopoverOutOfScreen,
                    screenHeight - (topY + yOffset + measuredHeight)
                )
                return
            }
            // The popover fits vertically, so it is shown at the requested place with no extra
            // offsets.
            popover.show(anchor, gravity, isMiddle)
            return
        }

        // Popover above or below the anchor: shift it horizontally back onto the screen
        popover.gravity = gravity
        val measuredWidth = popover.measuredWidth
        popover.gravity = Gravity.LEFT
        val screenWidth = anchor.context.getScreenWidth()
        val xOffset = tempExternalOffset[0]
        // Applies the same correction horizontally. The x shift takes the place of
        // xOffsetWhenPopoverOutOfScreen, while the caller's yOffsetWhenPopoverOutOfScreen is still
        // applied.
        if (topX + xOffset < 0) {
            popover.show(
                anchor, gravity, isMiddle, topX + xOffset,
                -topX - xOffset, yOffsetWhenPopoverOutOfScreen
            )
            return
        }
        if (topX + xOffset + measuredWidth > screenWidth) {
            popover.show(
                anchor,
                gravity,
                isMiddle,
                topX + xOffset + measuredWidth - screenWidth,
                screenWidth - (topX + xOffset + measuredWidth),
                yOffsetWhenPopoverOutOfScreen
            )
            return
        }
        popover.show(anchor, gravity, isMiddle)
    }

    /**
     * hasAdapted marks a call that has already changed side or isMiddle, and callers from outside
     * leave it false. xOffset, yOffset and alignArrowPadding are set on the popover before the
     * target is computed.
     */
    @JvmOverloads
    fun showPopoverSmartly(
        popover: DuxPopover,
        anchor: View,
        gravity: Int,
        isMiddle: Boolean,
        arrowOffset: Float = 0f,
        xOffset: Int = 0,
        yOffset: Int = 0,
        hasAdapted: Boolean = false,
    ) {

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        Log.i("Popover", "location of parent: ${location[0]}:${location[1]}")
        val topX = location[0]
        val topY = location[1]
        popover.gravity = gravity
        popover.xOffset = xOffset
        popover.yOffset = yOffset
        popover.alignArrowPadding = true
        val targetPosition = popover.calTargetPosition(
            isMiddle,
            gravity,
            anchor.measuredWidth,
            anchor.measuredHeight,
        )
        popover.gravity = Gravity.LEFT
        // Popover beside the anchor: flip sides when it leaves the screen horizontally
        if (gravity != Gravity.TOP && gravity != Gravity.BOTTOM) {
            popover.gravity = gravity
            val popoverHeight = popover.measuredHeight
            val popoverWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            val screenWidth = anchor.context.getScreenWidth()

            // A side popover leaving the left edge flips to RIGHT on the first try, with xOffset
            // negated. If it was already adapted, it falls back to TOP, passing -yOffset as x and
            // -abs(xOffset) as y. That TOP call skips the vertical flip and only fits
            // horizontally.
            if (topX + targetPosition[0] + xOffset < 0) {
                if (hasAdapted) {
                    showPopoverSmartly(
                        popover,
                        anchor,
                        Gravity.TOP,
                        isMiddle,
                        arrowOffset,
                        -yOffset,
                        -abs(xOffset),
                        true
                    )
                } else {
                    showPopoverSmartly(
                        popover,
                        anchor,
                        Gravity.RIGHT,
                        isMiddle,
                        arrowOffset,
                        -xOffset,
                        yOffset,
                        true
                    )
                }

                return
            } else if (topX + targetPosition[0] + popoverWidth + xOffset > screenWidth) {
                if (hasAdapted) {
                    showPopoverSmartly(
                        popover,
                        anchor,
                        Gravity.TOP,
                        isMiddle,
                        arrowOffset,
                        -yOffset,
                        -abs(xOffset),
                        true
                    )
                } else {
                    showPopoverSmartly(
                        popover,
                        anchor,
                        Gravity.LEFT,
                        isMiddle,
                        arrowOffset,
                        -xOffset,
                        yOffset,
                        true
                    )
                }
                return
            } else if (topY + targetPosition[1] < 0) {
                if (isMiddle) {
                    showPopoverSmartly(
                        popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true
                    )
                    return
                }
                // Custom offsets are discarded and the whole placement is retried with defaults,
                // because the edge correction below is computed only for zero offsets.
                if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    return
                }
                val arrowOffsetToParentTop = (topY -
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                        ).roundToInt())
                popover.show(
                    anchor, gravity, isMiddle,
                    arrowOffsetToParentTop + anchor.height / 2,
                    xOffset, -topY - targetPosition[1]
                )
                return
            } else if (topY + targetPosition[1] + popoverHeight > screenHeight) {
                if (isMiddle) {
                    showPopoverSmartly(
                        popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true
                    )
                    return
                }
                if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    return
                }
                val arrowOffsetToParentBottom = screenHeight - (topY + anchor.height) -
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics
                        ).roundToInt()
                popover.show(
                    anchor, gravity, isMiddle,
                    -(arrowOffsetToParentBottom + anchor.height / 2),
                    xOffset, screenHeight - (topY + targetPosition[1] + popoverHeight)
                )
                return
            } else {
                // The popover fits on screen, so the requested placement is shown with all offsets
                // as given.
                popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset)
            }
        } else {
            // Popover above or below the anchor: flip vertically first, then fit horizontally
            popover.gravity = gravity
            val popoverHeight = popover.measuredHeight
            val popoverWidth = popover.measuredWidth
            popover.gravity = Gravity.LEFT
            val screenHeight = anchor.context.getScreenHeight()
            val screenWidth = anchor.context.getScreenWidth()

            // For a popover above or below the anchor, leaving the top flips it to BOTTOM and
            // leaving the bottom flips it to TOP, each with yOffset negated. This happens only
            // once; after adaptation the popover goes straight on to horizontal fitting.
            if (topY + targetPosition[1] < 0 && !hasAdapted) {
                showPopoverSmartly(
                    popover,
                    anchor,
                    Gravity.BOTTOM,
                    isMiddle,
                    arrowOffset,
                    xOffset,
                    -yOffset,
                    true
                )
                return
            } else if (topY + targetPosition[1] + popoverHeight > screenHeight && !hasAdapted) {
                showPopoverSmartly(
                    popover,
                    anchor,
                    Gravity.TOP,
                    isMiddle,
                    arrowOffset,
                    xOffset,
                    -yOffset,
                    true
                )
                return
            } else if (topX + targetPosition[0] < 0) {
                if (isMiddle) {
                    showPopoverSmartly(
                        popover, anchor, gravity, false, arrowOffset, xOffset, yOffset, true
                    )
                    return
                }
                if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    return
                }
                // Arrow value for a popover pushed in from the left: anchor x plus 25dp plus half
                // the anchor width, less the arrow height and 3dp. Example: topX 10, density 2,
                // width 60 and arrowHeight 16 give 10 + 50 + 30 - 16 - 6 = 68.
                val arrowOffsetToParentLeft = (topX + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 25f, Resources.getSystem().displayMetrics
                ).roundToInt()) +
                        anchor.measuredWidth / 2 - popover.arrowHeight -
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                        ).roundToInt()
                // This is how far the content's left side lies off screen, less the arrow height.
                // The edge space in pixels is added to it before it goes to show.
                val arrowOffsetFromContent =
                    -(topX + targetPosition[0]) - popover.arrowHeight
                popover.show(
                    anchor, gravity, isMiddle,
                    arrowOffsetToParentLeft,
                    arrowOffsetFromContent + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_EDGE_SPACE.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    yOffset
                )
                return
            } else if (topX + targetPosition[0] + popoverWidth > screenWidth) {
                if (isMiddle) {
                    showPopoverSmartly(
                        popover, anchor, gravity, false,
                        arrowOffset, xOffset, yOffset, true
                    )
                    return
                }
                if (arrowOffset != 0f || xOffset != 0 || yOffset != 0) {
                    showPopoverSmartly(popover, anchor, gravity, isMiddle)
                    return
                }
                // For right overflow, the reference point is the screen width minus the popover
                // width plus 3dp. The arrow value is the anchor centre's distance from that point,
                // less the arrow height, plus the edge space. The last shift moves the popover
                // left so that it ends the edge space inside the screen.
                val arrowOffsetToParentRight = screenWidth - popover.measuredWidth + TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics
                ).roundToInt()
                val arrowOffsetFromContent = (topX + anchor.width / 2) -
                        arrowOffsetToParentRight - popover.arrowHeight
                popover.show(
                    anchor,
                    gravity,
                    isMiddle,
                    arrowOffsetFromContent + TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_EDGE_SPACE.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    screenWidth -
                            (topX + targetPosition[0] + popoverWidth - popover.arrowHeight) -
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                DEFAULT_EDGE_SPACE.toFloat(),
                                Resources.getSystem().displayMetrics
                            ).roundToInt(),
                    yOffset
                )
                return
            } else {
                popover.show(anchor, gravity, isMiddle, arrowOffset, xOffset, yOffset)
            }
        }
    }

}
