package com.ss.android.ugc.tools.view.widget.state

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows the view of its current state, built on first use by that state's provider. A state
 * without a provider shows nothing, and the view itself is hidden then.
 */
open class StateView<S>(
    context: Context,
    providers: Map<S, (ViewGroup) -> View>,
    initialState: S
) : FrameLayout(context), IStateAware<S> {

    private val providers = LinkedHashMap(providers)
    private val views = HashMap<S, View>()
    private var state: S = initialState

    init {
        setState(initialState)
    }

    /**
     * Replaces the provider of a state; a view already built for it is dropped.
     */
    fun updateViewProvider(state: S, provider: (ViewGroup) -> View) {
        providers[state] = provider
        views.remove(state)?.let { removeView(it) }
        if (this.state == state) setState(state)
    }

    override fun getState(): S = state

    override fun setState(state: S) {
        this.state = state
        views.values.forEach { it.visibility = View.GONE }
        val provider = providers[state]
        if (provider == null) {
            visibility = View.GONE
            return
        }
        val view = views.getOrPut(state) { provider(this).also { addView(it) } }
        view.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }
}
