package com.volcengine.effectone.utils

import android.view.View
import java.util.WeakHashMap

object NoDoubleClickUtils {
    private const val DEFAULT_SPACE_TIME = 600L
    /**
     * Weak keys let an entry go away once its view is no longer referenced, so views never need
     * removing by hand.
     */
    private val lastClickTimeMap = WeakHashMap<View, Long>()

    /**
     * check whether is a double click
     *
     * @param view the current click view
     * @param spaceTime the space time for the double click
     */
    @JvmOverloads
    @JvmStatic
    fun isDoubleClick(view: View?, spaceTime: Long = DEFAULT_SPACE_TIME): Boolean {
        view ?: return false
        var isDoubleClick = false

        val currentConfig = lastClickTimeMap[view]
        val currentTime = System.nanoTime() / 1000000

        if (currentConfig == null) {
            lastClickTimeMap[view] = currentTime
            return false
        }

        if (currentTime - currentConfig <= spaceTime) {
            isDoubleClick = true
        }

        // The stored time only moves on accepted clicks. With the 600 ms default, taps at 0, 500
        // and 1000 ms give accepted, rejected, accepted.
        if (!isDoubleClick) {
            lastClickTimeMap[view] = currentTime
        }
        return isDoubleClick
    }

    fun clear() {
        lastClickTimeMap.clear()
    }
}

/** True when this view was clicked again within the double-click interval. */
fun View.isDoubleClick(): Boolean = NoDoubleClickUtils.isDoubleClick(this)
