package com.volcengine.effectone.editorui.helper

/** Where the editor is in entering or leaving full-screen preview, as EditorProPanelScaleHelper reports it. */
enum class FullScreenState {
    ENTER_FULL_SCREEN_START,
    ENTER_FULL_SCREEN_FINISH,
    EXIT_FULL_SCREEN_START,
    EXIT_FULL_SCREEN_FINISH,
    HIDE_PANEL_START
}
