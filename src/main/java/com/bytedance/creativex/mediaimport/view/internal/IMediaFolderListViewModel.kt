package com.bytedance.creativex.mediaimport.view.internal

import androidx.lifecycle.LiveData
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import io.reactivex.Observable

/**
 * The folders of the album, the folder chosen, and the group strategy of each category.
 */
interface IMediaFolderListViewModel<DATA> : IMediaCoreListViewModel<DATA> {
    val selectedFolder: LiveData<Pair<DATA, Int?>>
    val selectedGroupStrategies: LiveData<Map<MaterialCategoryType, Class<out IGroupStrategy>>>

    fun getFolder(folderKey: FolderKey): DATA?

    /**
     * Emits the chosen folder, its index, and whether its contents were refreshed.
     */
    fun observeFolderUpdated(): Observable<Triple<DATA?, Int, Boolean>>

    fun refreshFolders()

    fun regroup(groupStrategyMap: Map<MaterialCategoryType, Class<out IGroupStrategy>>)

    fun selectFolder(folder: Pair<DATA, Int?>)
}
