/*
 * Video width and height, defaulting to a 720 by 1280 portrait size.
 */
package com.volcengine.effectone.editorui.external.data

data class EOVideoSize(
    val width: Int = 720,
    val height: Int = 1280,
)
