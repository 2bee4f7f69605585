/*
 * When album permissions are denied, shows the album permission tips on the panel's activity; the
 * denied list is not read.
 */
package com.volcengine.effectone.editorui.editorpro

import com.volcengine.ck.album.AlbumEntrance

class AlbumPermissionTipsAction(private val panel: EditorProPanel) : Function1<List<String>, Unit> {

    override fun invoke(deniedList: List<String>) {
        val activity = panel.activity ?: return
        AlbumEntrance.showAlbumPermissionTips(activity)
    }
}
