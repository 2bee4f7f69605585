/*
 * Forwards a click to onDebouncedClick unless the same view was clicked within the interval;
 * timestamps are kept per view in a weak map.
 */
package com.volcengine.effectone.widget

import android.os.SystemClock
import android.view.View

import java.util.WeakHashMap

import kotlin.math.abs

/** 防抖点击监听, 避免短时间内触发多次点击事件 */
abstract class DebouncedOnClickListener @JvmOverloads constructor(private val minimumIntervalMillis: Long =300L) :
    View.OnClickListener {
    /**
     * minimumIntervalMillis=300 ms内重复点击会被忽略
     * @param minimumIntervalMillis: Long
     */

    private val lastClickMap = WeakHashMap<View, Long>()

    abstract fun onDebouncedClick(v: View?)

    override fun onClick(clickedView: View) {
        val previousTimestampMillis = lastClickMap[clickedView]
        val currentTimestampMillis = SystemClock.uptimeMillis()
        // Stored even for ignored clicks, so tapping every 200 ms with the default 300 ms
        // suppresses everything after the first click.
        lastClickMap[clickedView] = currentTimestampMillis

        if (previousTimestampMillis != null) {
            if (abs(currentTimestampMillis - previousTimestampMillis) <= minimumIntervalMillis) {
                return
            }
        }
        onDebouncedClick(clickedView)
    }
}
