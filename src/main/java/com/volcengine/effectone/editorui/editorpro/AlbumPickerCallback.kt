package com.volcengine.effectone.editorui.editorpro

/**
 * The two ways the album picker can be left: cancelled, or confirmed (with whether the editor's
 * video changed).
 */
interface AlbumPickerCallback {
    fun onCancel()

    fun onConfirm(isVideoEdited: Boolean)
}
