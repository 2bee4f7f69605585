/*
 * Turns the footer of FooterRecyclerViewAdapter into a load-more row whose look follows a
 * CommonUiState held here and set through the IStateAware methods. Binding the footer draws it for
 * the current state, then posts a check that calls the load-more listener only if the state is
 * still NONE when the check runs.
 */
package com.ss.android.ugc.tools.view.widget.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware

/**
 * A wrapper of [RecyclerView.Adapter] that adds a "Load More" footer and calls the
 * load-more listener when the footer is bound while the state is [CommonUiState.NONE]
 */
abstract class LoadMoreRecyclerViewAdapter(delegate: RecyclerView.Adapter<RecyclerView.ViewHolder>, footerOnlyWhenNonEmpty: Boolean = true) : FooterRecyclerViewAdapter(delegate, footerOnlyWhenNonEmpty), IStateAware<CommonUiState> {

    private var loadMoreState = CommonUiState.NONE
    private var listener: (() -> Unit)? = null
    fun setLoadMoreListener(listener: (() -> Unit)?){
        this.listener = listener
    }

    final override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        onBindLoadMoreViewHolder(holder, loadMoreState)
        // Posting defers the check until after binding, so a state set in the meantime is seen and
        // the listener is not called from inside the bind.
        holder.itemView.post { notifyListenerIfIdle(this) }
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return onCreateLoadMoreViewHolder(parent)
    }

    abstract fun onBindLoadMoreViewHolder(holder: RecyclerView.ViewHolder, loadMoreState: CommonUiState)
    abstract fun onCreateLoadMoreViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun getState(): CommonUiState {
        return loadMoreState
    }

    override fun setState(value: CommonUiState) {
        loadMoreState = value
        // itemCount - 1 is the footer position while the footer is shown, so that row is rebound
        // with the new state.
        notifyItemChanged(itemCount - 1)
    }

    companion object {
        @JvmStatic
        fun notifyListenerIfIdle(adapter: LoadMoreRecyclerViewAdapter) {
            // takeIf yields null unless the state is NONE, so no call is made in any other state
            // or without a listener.
            adapter.listener?.takeIf {
                adapter.loadMoreState == CommonUiState.NONE
            }?.invoke()
        }
    }
}
