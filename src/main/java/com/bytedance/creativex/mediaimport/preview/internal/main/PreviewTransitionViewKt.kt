/*
 * Builds the preview's transition view as three layers. The inner layer is a BaseTransitionView on
 * target. Its transition comes from transitionProvider, gets a listener that takes target out of
 * root when the hide ends, and is wrapped in PreviewTransition so that starting it attaches target
 * to root. The outer layer is PreviewTransitionView, which handles quiet show and hide.
 */
@file:JvmName("PreviewTransitionViewKt")

package com.bytedance.creativex.mediaimport.preview.internal.main

import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.transition.InitiativeTransition
import com.ss.android.ugc.aweme.transition.TransitionListener
import com.ss.android.ugc.tools.view.base.BaseTransitionView
import com.ss.android.ugc.tools.view.base.ITransitionView

internal fun previewTransitionView(root: ViewGroup, target: View, transitionProvider: (View) -> InitiativeTransition, onHideEnd: () -> Unit): ITransitionView {
    return PreviewTransitionView(root, target, BaseTransitionView(target, transitionTarget = target, transitionProvider = {
        transitionProvider(it).apply {
            setTransitionListener(object : TransitionListener.DefaultTransitionListener() {
                override fun onHideEnd() {
                    // This mirrors the attach in PreviewTransition.startTransition, so target only
                    // stays in root while the preview is visible.
                    root.removeView(target)
                    onHideEnd()
                }
            })
        }.let { PreviewTransition(root, target, it) }
    }))
}
