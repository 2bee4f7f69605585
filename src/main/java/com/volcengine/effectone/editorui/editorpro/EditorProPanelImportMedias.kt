/*
 * Imports the given medias when the list is non-null, then, in every case, clears the import
 * loading flag on the main thread, where LiveData's value setter must run.
 */
package com.volcengine.effectone.editorui.editorpro

import com.volcengine.easyeditor.api.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EditorProPanel.importMediasAndHideLoading(itemList: List<MediaItem>?) {
    itemList?.let { importMedias(it) }
    withContext(Dispatchers.Main) {
        editorUIEventViewModel.showEditorImportLoadingView.value = false
    }
}
