/*
 * Extension that lets Kotlin callers write popover.showPopoverSmartly(anchor, ...) and passes
 * every argument unchanged to PopoverHelper.showPopoverSmartly. The JvmName sets the Java class
 * name.
 */
@file:JvmName("PopoverHelperKt")

package com.volcengine.effectone.widget.popover

import android.view.View

fun DuxPopover.showPopoverSmartly(
    anchor: View,
    gravity: Int,
    isMiddle: Boolean,
    arrowOffset: Float = 0f,
    xOffset: Int = 0,
    yOffset: Int = 0,
    hasAdapted: Boolean = false,
) {
    PopoverHelper.showPopoverSmartly(
        popover = this,
        anchor = anchor,
        gravity = gravity,
        isMiddle = isMiddle,
        arrowOffset = arrowOffset,
        xOffset = xOffset,
        yOffset = yOffset,
        hasAdapted = hasAdapted
    )
}
