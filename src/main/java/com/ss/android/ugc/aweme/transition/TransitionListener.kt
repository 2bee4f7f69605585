package com.ss.android.ugc.aweme.transition

/**
 * Follows a transition's steps; DefaultTransitionListener ignores those it does not override.
 */
interface TransitionListener : ITransition {
    open class DefaultTransitionListener : TransitionListener {
        override fun onShowPre() {}

        override fun onShowing(percent: Float, from: Int, to: Int) {}

        override fun onShowEnd() {}

        override fun onHidePre() {}

        override fun onHiding(percent: Float, from: Int, to: Int) {}

        override fun onHideEnd() {}
    }
}
