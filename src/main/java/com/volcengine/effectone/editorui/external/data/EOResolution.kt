/*
 * Export resolutions, each paired with its string value, such as 720p.
 */
package com.volcengine.effectone.editorui.external.data

enum class EOResolution(val resValue: String) {
    RES_540P("540p"),
    RES_720P("720p"),
    RES_1080P("1080p"),
    RES_4K("4k")
}
