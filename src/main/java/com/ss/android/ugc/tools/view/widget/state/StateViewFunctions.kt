/*
 * Factory functions for the default list state views: load-more empty and error footers, a
 * StateView combining them with loading, and full-size empty, error and loading views. Each
 * inflates through the parent's inflater without attaching, so the caller must add the returned
 * view. An optional configure callback runs after the default text and gravity are applied, so
 * whatever it sets wins.
 */
package com.ss.android.ugc.tools.view.widget.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.cukaie.runtime.R
import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater

/**
 * Load-more footer shown in the empty state
 */
@JvmOverloads
fun loadMoreEmptyFooter(parent: ViewGroup, configure: ((TextView) -> Unit)? = null): TextView {
    // The layout root must be a TextView, or the cast throws ClassCastException.
    return (parent.getLayoutInflater()
        .inflate(R.layout.tools_default_load_more_empty_footer, parent, false) as TextView).apply {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        configure?.invoke(this)
    }
}

/**
 * Load-more footer shown in the error state, with a retry hint
 */
@JvmOverloads
fun loadMoreErrorFooter(parent: ViewGroup, configure: ((TextView) -> Unit)? = null): TextView {
    return (parent.getLayoutInflater()
        .inflate(R.layout.tools_default_load_more_error_footer, parent, false) as TextView).apply {
        setText(R.string.load_status_click_retry)
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        configure?.invoke(this)
    }
}

@JvmOverloads
fun loadMoreFooters(
    context: Context,
    configureEmptyView: ((TextView) -> Unit)? = null,
    configureErrorView: ((TextView) -> Unit)? = null
): StateView<CommonUiState> {
    // Insertion order stays LOADING, EMPTY, ERROR. Each entry is a lambda, so a view is only
    // created when it is called with a parent, and each call creates a new view.
    val generators = LinkedHashMap<CommonUiState, (ViewGroup) -> View>()
    generators[CommonUiState.LOADING] = { parent: ViewGroup -> LoadingView(parent.context) }
    generators[CommonUiState.EMPTY] = { parent: ViewGroup -> loadMoreEmptyFooter(parent, configureEmptyView) }
    generators[CommonUiState.ERROR] = { parent: ViewGroup -> loadMoreErrorFooter(parent, configureErrorView) }
    // NONE has no generator entry and is passed as the starting state.
    return StateView(
        context, generators, CommonUiState.NONE
    ).apply {
        // RecyclerView params let the footer sit in a list as a full-width item, with its height
        // taken from a dimension resource.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.resources
                .getDimensionPixelSize(R.dimen.tools_default_loadmore_footer_height)
        )
    }
}

@JvmOverloads
fun stateEmptyView(
    parent: ViewGroup,
    configure: ((title: TextView, desc: TextView) -> Unit)? = null
): View {
    val view = parent.getLayoutInflater()
        .inflate(R.layout.tools_default_empty_state, parent, false)
    val title = view.findViewById<TextView>(R.id.tv_title)
    val desc = view.findViewById<TextView>(R.id.tv_desc)
    // The callback receives the views found by id, after inflation and before the view is
    // returned.
    configure?.invoke(title, desc)
    return view
}

@JvmOverloads
fun stateErrorView(
    parent: ViewGroup,
    configure: ((title: TextView, desc: TextView, btn: TextView) -> Unit)? = null
): View {
    val view = parent.getLayoutInflater()
        .inflate(R.layout.tools_default_error_state, parent, false)
    val title = view.findViewById<TextView>(R.id.tv_title)
    val desc = view.findViewById<TextView>(R.id.tv_desc)
    val btn = view.findViewById<TextView>(R.id.tv_button)
    configure?.invoke(title, desc, btn)
    return view
}

@JvmOverloads
fun stateLoadingView(
    parent: ViewGroup,
    configure: ((LoadingView) -> Unit)? = null
): LoadingView {
    // Built in code rather than inflated, so the parent only supplies the context, and no layout
    // params are set.
    return LoadingView(parent.context).apply {
        configure?.invoke(this)
    }
}
