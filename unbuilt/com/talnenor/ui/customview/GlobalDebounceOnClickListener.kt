package com.talnenor.ui.customview

import android.view.View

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
