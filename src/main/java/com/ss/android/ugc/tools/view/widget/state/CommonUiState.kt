package com.ss.android.ugc.tools.view.widget.state

/**
 * The states a page shows: its content (NONE), loading, empty or error.
 */
enum class CommonUiState {
    NONE, LOADING, EMPTY, ERROR
}
