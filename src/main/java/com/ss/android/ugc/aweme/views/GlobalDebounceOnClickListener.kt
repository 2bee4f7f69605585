package com.ss.android.ugc.aweme.views

import android.os.SystemClock
import android.view.View

/**
 * Drops clicks that come within interval ms of the last one taken; with global, of the last one
 * taken on any view.
 */
abstract class GlobalDebounceOnClickListener(
    private val interval: Int = 300,
    private val global: Boolean = true
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = if (global) globalLastClickTime else lastClickTime
        if (now - last < interval && last != 0L) return
        lastClickTime = now
        globalLastClickTime = now
        doClick(v)
    }

    abstract fun doClick(v: View)

    companion object {
        private var globalLastClickTime = 0L

        /** Ends the debounce window: the listener's next click is taken. */
        @JvmStatic
        fun enableAgain(listener: GlobalDebounceOnClickListener) {
            listener.lastClickTime = 0L
            globalLastClickTime = 0L
        }
    }
}
