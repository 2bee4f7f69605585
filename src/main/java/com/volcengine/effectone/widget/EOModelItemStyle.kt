/*
 * Holds the size, text colors, text size and text style applied to a model item.
 */
package com.volcengine.effectone.widget

data class EOModelItemStyle(
        val itemViewSize: Float,
        var itemNormalTextColor: Int,
        var itemSelectTextColor: Int,
        var itemTextSize: Float,
        var itemTextStyle: Int
)
