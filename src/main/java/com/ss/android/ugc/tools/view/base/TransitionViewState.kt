package com.ss.android.ugc.tools.view.base

/**
 * The states a transition view passes through while it shows and hides.
 */
enum class TransitionViewState {
    PRE_SHOW, SHOWN, PRE_HIDE, HIDDEN
}
