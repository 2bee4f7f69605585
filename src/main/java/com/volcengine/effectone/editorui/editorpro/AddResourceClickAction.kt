/*
 * Opens the album for multi-selecting images and videos, capped by what remains of the SDK limit.
 */
package com.volcengine.effectone.editorui.editorpro

import com.volcengine.ck.album.base.AlbumConfig
import com.volcengine.effectone.EffectOneSdk

class AddResourceClickAction(private val panel: EditorProPanel) : Function0<Unit> {

    override fun invoke() {
        val launcher = panel.editorProAlbumLauncher ?: return
        // A null import API counts as zero added; e.g. limit 9 with 3 already added allows 6.
        val albumConfig = AlbumConfig(
            imageEnable = true,
            videoEnable = true,
            singleSelect = false,
            maxSelectCount = EffectOneSdk.albumMaxSelectedCount - (panel.editorRootViewModel.editorManager.importApi?.currentAddedMediasCount
                ?: 0)
        )
        launcher.launch(albumConfig)
    }
}
