/*
 * Runs doClick on the first click and ignores further clicks until a runnable posted on the
 * clicked view re-enables the listener after delayInterval milliseconds.
 */
package com.volcengine.effectone.editorui.sticker.text

import android.view.View

abstract class DebounceOnClickListener @JvmOverloads constructor(
    private val delayInterval: Long = DEFAULT_DELAY_INTERVAL
) : View.OnClickListener {
    private var enabled = true
    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending re-enable.
     */
    private val enableAgainRunnable = Runnable { enableAgain(this) }

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            // Scheduled before doClick, so the re-enable is already queued even if doClick throws.
            v.postDelayed(enableAgainRunnable, delayInterval)
            doClick(v)
        } else if (isDebounceContinuously) {
            v.removeCallbacks(enableAgainRunnable)
            v.postDelayed(enableAgainRunnable, delayInterval)
        }
    }

    abstract fun doClick(v: View?)

    val isDebounceContinuously: Boolean
        get() = false

    companion object {
        private const val DEFAULT_DELAY_INTERVAL = 300L

        /** The posted end of the debounce delay: clicks are taken again. */
        @JvmStatic
        fun enableAgain(listener: DebounceOnClickListener) {
            listener.enabled = true
        }
    }
}
