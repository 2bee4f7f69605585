/*
 * Contract for a view that shows and hides, animated or quietly, and streams its phases.
 */
package com.ss.android.ugc.tools.view.base

import io.reactivex.Observable

interface ITransitionView {
    val showing: Boolean
    fun show()
    fun showQuietly()
    fun hide()
    fun hideQuietly()
    fun observeVisibleState(): Observable<TransitionViewState>
    fun observeShowHide(): Observable<Boolean>
}
