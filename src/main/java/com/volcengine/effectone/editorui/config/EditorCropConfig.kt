/*
 * Groups a video's pixel size, its media item and its crop parameters into one value.
 */
package com.volcengine.effectone.editorui.config

import com.volcengine.easyeditor.api.MediaItem

data class EditorCropConfig(
    val videoWidth: Int,
    val videoHeight: Int,
    val mediaItem: MediaItem,
    val cropParams: EditorCropParams
)
