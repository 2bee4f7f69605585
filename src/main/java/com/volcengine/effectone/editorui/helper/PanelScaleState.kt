package com.volcengine.effectone.editorui.helper

/** Where a bottom panel is in its show or hide animation, as EditorBaseScaleHelper reports it. */
enum class PanelScaleState {
    PANEL_SHOW_START,
    PANEL_SHOW_FINISH,
    PANEL_HIDE_START,
    PANEL_HIDE_FINISH
}
