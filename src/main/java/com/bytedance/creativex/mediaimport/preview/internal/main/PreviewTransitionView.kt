/*
 * Wraps an ITransitionView and hands every call to delegate except the quiet show and hide. Those
 * first put target into root, or take it out, before the delegate runs.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.tools.view.base.ITransitionView

class PreviewTransitionView(
    private val root: ViewGroup,
    private val target: View,
    private val delegate: ITransitionView
) : ITransitionView by delegate {

    override fun hideQuietly() {
        root.removeView(target)
        delegate.hideQuietly()
    }

    override fun showQuietly() {
        (target.parent as? ViewGroup)?.removeView(target)
        root.addView(target)
        delegate.showQuietly()
    }
}
