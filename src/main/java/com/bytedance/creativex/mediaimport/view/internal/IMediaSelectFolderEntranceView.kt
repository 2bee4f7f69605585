package com.bytedance.creativex.mediaimport.view.internal

import io.reactivex.Observable

/**
 * The title entry that opens and closes the folder list and names the current folder.
 */
interface IMediaSelectFolderEntranceView {
    var folderVisible: Boolean

    fun observeClick(): Observable<Boolean>

    fun observeShowHide(): Observable<Boolean>

    fun updateEntranceText(text: String)
}
