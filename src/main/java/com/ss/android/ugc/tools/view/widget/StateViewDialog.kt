/*
 * Shows a loading, empty or error view inside a StateView, in a transparent dialog tied to its
 * owner activity. The StateView is built in onCreate, which the first show triggers, so show can
 * switch it to LOADING right after super.show. Show and dismiss act only while the owner activity
 * exists and is not finishing.
 */
package com.ss.android.ugc.tools.view.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.cukaie.runtime.R
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.StateView
import com.ss.android.ugc.tools.view.widget.state.stateEmptyView
import com.ss.android.ugc.tools.view.widget.state.stateErrorView
import com.ss.android.ugc.tools.view.widget.state.stateLoadingView

class StateViewDialog(context: Activity) : Dialog(context, R.style.tools_bg_trans) {

    private var mStateView: StateView<CommonUiState>? = null

    init {
        setOwnerActivity(context)
    }

    /**
     * Maps each state to a factory building its view under the given parent; NONE has no entry and
     * is the starting state.
     */
    private fun init() {
        val providers = mapOf(
            CommonUiState.LOADING to { parent: ViewGroup -> stateLoadingView(parent) },
            CommonUiState.EMPTY to { parent: ViewGroup -> stateEmptyView(parent) },
            CommonUiState.ERROR to { parent: ViewGroup -> stateErrorView(parent) }
        )
        mStateView = StateView(context, providers, CommonUiState.NONE)
        setContentView(mStateView!!)
    }

    override fun dismiss() {
        val ownerActivity = ownerActivity
        if (ownerActivity != null && !ownerActivity.isFinishing) {
            // Exceptions from the window dismissal are swallowed, and the view is still hidden and
            // reset to NONE.
            try {
                super.dismiss()
            } catch (ignore: Exception) {
            }
            mStateView?.visibility = View.GONE
            mStateView?.setState(CommonUiState.NONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun show() {
        val ownerActivity = ownerActivity
        if (ownerActivity != null && !ownerActivity.isFinishing) {
            // The first super.show runs onCreate, so mStateView is set by this line.
            super.show()
            mStateView?.setState(CommonUiState.LOADING)
        }
    }
}
