package com.volcengine.easyeditor.data

/** Size of the editor's preview surface, in px. */
enum class EditorPreviewSize(val width: Int, val height: Int) {
    SIZE_720P(720, 1280),
}
