/*
 * Adds to the core list view a stream of folder clicks, each paired with an Int.
 */
package com.bytedance.creativex.mediaimport.view.api

import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import io.reactivex.Observable

interface IMediaSelectFolderListView<DATA> : IMediaCoreListView<DATA> {

    fun observeFolderClickEvent(): Observable<Pair<DATA, Int>>
}
