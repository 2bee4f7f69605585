package com.volcengine.effectone.editorui.editorpro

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
