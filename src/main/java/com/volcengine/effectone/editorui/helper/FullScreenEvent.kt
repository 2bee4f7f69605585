package com.volcengine.effectone.editorui.helper

/** A request to enter or leave full-screen preview. */
enum class FullScreenEvent {
    ENTER_FULL_SCREEN,
    EXIT_FULL_SCREEN
}
