package com.ss.android.ugc.aweme.transition

/**
 * A transition that follows nothing, for starting or ending a view's own animation alone.
 */
class EmptyTransition : TransitionListener.DefaultTransitionListener()
