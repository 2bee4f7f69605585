/*
 * Lets a view report outside touches; setVisibility defaults to doing nothing.
 */
package com.ss.android.ugc.tools.view.base

import android.view.View

interface IOutsideTouchView {
    fun setOutsideTouchObserver(observer: View.OnClickListener)

    fun setVisibility(show: Boolean) {
    }
}
