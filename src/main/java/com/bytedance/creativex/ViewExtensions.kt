/*
 * Exposes a view's visibility as Booleans: true only when VISIBLE, while false hides it with GONE
 * or INVISIBLE.
 */
package com.bytedance.creativex

import android.view.View

var View.visibleOrGone: Boolean get() = visibility == View.VISIBLE
    set(value) {
        // Assigns only on a change, so false turns an INVISIBLE view GONE.
        when {
            value && visibility != View.VISIBLE -> visibility = View.VISIBLE
            !value && visibility != View.GONE -> visibility = View.GONE
        }
    }

var View.visibleOrInvisible: Boolean get() = visibility == View.VISIBLE
    set(value) {
        when {
            value && visibility != View.VISIBLE -> visibility = View.VISIBLE
            !value && visibility != View.INVISIBLE -> visibility = View.INVISIBLE
        }
    }
