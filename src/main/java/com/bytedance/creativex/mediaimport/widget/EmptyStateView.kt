/*
 * A singleton IStateAware that always reports CommonUiState.NONE and ignores every state passed to
 * setState, so what it reports never changes.
 */
package com.bytedance.creativex.mediaimport.widget

import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import com.ss.android.ugc.tools.view.widget.state.IStateAware

@Suppress("unused")
object EmptyStateView : IStateAware<CommonUiState> {
    override fun getState(): CommonUiState = CommonUiState.NONE

    override fun setState(state: CommonUiState) {
        /** no operation **/
    }
}
