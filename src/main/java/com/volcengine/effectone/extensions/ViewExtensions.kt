/*
 * Wraps a click handler so it runs only when NoDoubleClickUtils does not report the click as a
 * double click, optionally using a given spaceTime interval.
 */
package com.volcengine.effectone.extensions

import android.view.View
import com.volcengine.effectone.utils.NoDoubleClickUtils

fun View.setNoDoubleClickListener(block: (View) -> Unit) {
    this.setOnClickListener { view ->
        if (!NoDoubleClickUtils.isDoubleClick(view)) {
            block(view)
        }
    }
}

fun View.setNoDoubleClickListener(spaceTime: Long, block: (View) -> Unit) {
    this.setOnClickListener { view ->
        if (!NoDoubleClickUtils.isDoubleClick(view, spaceTime)) {
            block(view)
        }
    }
}
