/*
 * Picks a TabLayout mode and indicator visibility from the number of tabs, and optionally from how
 * wide the longest tab title would render.
 */
package com.ss.android.ugc.tools.view.widget

import android.graphics.Paint

import com.ss.android.ugc.aweme.shortvideo.sticker.widget.tablayout.TabLayout
import com.ss.android.ugc.tools.utils.UIUtils

private const val MAX_TAB_COUNT_MIX_MODE = 4

/**
 * 根据显示的内容适配Mode(Mode:MODE_FIXED/MODE_SCROLLABLE)
 */
fun TabLayout.setTabModeWithTabContent(tabCount: Int, tabNameList: List<String>?, tabTextSize: Float) {
    setTabModeWithTabCount(tabCount)
    if (!tabNameList.isNullOrEmpty()) {
        val textPaint = Paint()
        textPaint.textSize = UIUtils.dip2Px(context, tabTextSize)
        // Measures each title at tabTextSize dp and keeps the widest, truncated to whole pixels; a
        // null list yields 0.
        val maxWidth = tabNameList?.fold(0f) { maxWidth, tabName ->
            tabName?.run { textPaint.measureText(tabName) }?.takeIf { it > maxWidth } ?: maxWidth
        }?.toInt() ?: 0
        // 最长的tab文字超过50dp且tab数大于2时切换为可滚动模式
        if (maxWidth > UIUtils.dip2Px(context, 50f) && tabCount > 2) {
            // Overrides the count-based choice: three tabs get mode 1 from the count, but a title
            // wider than 50dp switches them to mode 0.
            setTabMode(0)
        }
    }
}

fun TabLayout.setTabModeWithTabCount(tabCount: Int) {
    when {
        // A single tab, or none, hides the indicator.
        tabCount <= 1 -> {
            setHideIndicatorView(true)
        }
        else -> {
            setHideIndicatorView(false)
        }
    }
    // Up to four tabs get mode 1; five or more get mode 0.
    setTabMode(
        if (tabCount <= MAX_TAB_COUNT_MIX_MODE) {
            1
        } else {
            0
        }
    )
}
