package com.volcengine.effectone.editorui.editorpro

import com.volcengine.effectone.editorui.root.EditorRootViewModel

class AddResourceGrantedCallback(private val editorProPanel: EditorProPanel) : Function0<Unit> {
    override fun invoke() {
        // The album callback is attached after the picker is started; both of its handlers do
        // nothing.
        editorProPanel.editorRootViewModel.startAddResource(editorProPanel)
        editorProPanel.editorRootViewModel.resourceAlbumCallback = object : AlbumPickerCallback {
            override fun onCancel() {
            }

            override fun onConfirm(isVideoEdited: Boolean) {
            }
        }
    }

}

/** Opens the album for more media, with the room left under the SDK's maximum. */
fun EditorRootViewModel.startAddResource(panel: EditorProPanel) = AddResourceClickAction(panel).invoke()
