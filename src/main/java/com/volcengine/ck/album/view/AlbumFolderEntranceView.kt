/*
 * Gives the base folder entrance an album-specific layout, passing every constructor argument and
 * all other behavior through to MediaSelectFolderEntranceView.
 */
package com.volcengine.ck.album.view

import com.bytedance.creativex.mediaimport.preview.internal.base.getLayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.creativex.mediaimport.view.internal.folder.MediaSelectFolderEntranceView
import com.volcengine.ck.album.R

class AlbumFolderEntranceView(
    root: ViewGroup,
    folderListContentView: View,
    enableFolderList: Boolean = true,
    viewConfigureBuilder: ((MediaSelectFolderEntranceView.ViewConfigure) -> Unit)? = null
): MediaSelectFolderEntranceView(
    root, folderListContentView, enableFolderList, viewConfigureBuilder
) {
  /**
   * root is used only to resolve layout params, since the view is not attached. The cast requires
   * the layout's top element to be a ViewGroup.
   */
  override fun provideContentView(root: ViewGroup): ViewGroup {
    return root.getLayoutInflater()
        .inflate(R.layout.album_import_folder_entrance_view, root, false) as ViewGroup
  }
}
