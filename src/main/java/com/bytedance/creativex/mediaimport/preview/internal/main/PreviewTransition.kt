/*
 * Wraps an InitiativeTransition so that, just before the wrapped transition starts, target is
 * moved out of its current parent and into root. Listener setup and ending pass straight to the
 * delegate.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.transition.ITransition
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener

class PreviewTransition(
    private val root: ViewGroup,
    private val target: View,
    private val delegate: InitiativeTransition
) : TransitionListener.DefaultTransitionListener(), InitiativeTransition {

    override fun setTransitionListener(listener: TransitionListener) = delegate.setTransitionListener(listener)

    override fun startTransition(transition: ITransition?) {
        (target.parent as? ViewGroup)?.removeView(target)
        root.addView(target)
        delegate.startTransition(transition)
    }

    override fun endTransition(transition: ITransition?) = delegate.endTransition(transition)
}
