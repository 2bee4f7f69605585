package com.volcengine.effectone.editorui.root

/** Which button of the editor's top area (shown over an open panel) was tapped. */
enum class TopAreaEventSource {
    DONE,
    CANCEL
}
