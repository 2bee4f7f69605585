/*
 * Wraps the view with the given id and, when disabled, keeps it GONE: hidden at construction and
 * on every visibility write. A null enable counts as enabled.
 */
package com.volcengine.effectone.ui

import android.view.View

class ViewWrapper(parent: View, id: Int, enable: Boolean?) {
    val view: View = parent.findViewById(id)
    val enable: Boolean = enable ?: true

    init {
        if (!this.enable) {
            view.visibility = View.GONE
        }
    }

    var visibility: Int
        get() = view.visibility
        set(value) {
            if (!enable) {
                view.visibility = View.GONE
                return
            }
            view.visibility = value
        }
}
