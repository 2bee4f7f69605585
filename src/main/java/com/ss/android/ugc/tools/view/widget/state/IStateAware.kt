package com.ss.android.ugc.tools.view.widget.state

/**
 * Something that shows one of several states.
 */
interface IStateAware<S> {
    fun getState(): S

    fun setState(state: S)
}
