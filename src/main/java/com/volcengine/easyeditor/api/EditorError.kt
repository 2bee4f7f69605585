package com.volcengine.easyeditor.api

/**
 * Editing errors reported through IErrorListener, each with its own negative code.
 */
enum class EditorError(val code: Int, val msg: String) {
    LAST_VIDEO_CANNOT_BE_DELETED(-1, "The last video cannot be deleted"),
}
