package com.ss.android.ugc.aweme.transition

/**
 * A transition that animates a view itself: start shows it, end hides it. The listener and the
 * transition passed in both follow the steps.
 */
interface InitiativeTransition : ITransition {
    fun setTransitionListener(listener: TransitionListener)

    fun startTransition(transition: ITransition?)

    fun endTransition(transition: ITransition?)
}
