package com.talnenor.ui.customview

import android.os.SystemClock
import android.view.View

/**
 * A click listener debounced across all its instances: a click within [interval] ms of the last click
 * any of them let through is dropped.
 */
abstract class GlobalDebounceOnClickListener(private val interval: Int = 300) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        doClick(v)
    }

    abstract fun doClick(v: View)

    companion object {
        private var lastClickTime = -1_000_000L

        /** Ends the debounce window: the next click of any listener is taken. */
        @JvmStatic
        fun enableAgain(listener: GlobalDebounceOnClickListener) {
            lastClickTime = -1_000_000L
        }
    }
}

/**
 * Replaces the view's current click listener; interval, default 300, is passed to the debounce
 * listener.
 */
fun View.setGlobalDebounceOnClickListener(interval: Int = 300, onClick: (view: View) -> Unit) {
    this.setOnClickListener(object : GlobalDebounceOnClickListener(interval) {
        override fun doClick(v: View) {
            onClick.invoke(v)
        }
    })
}
