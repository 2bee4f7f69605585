/*
 * Adapts the select-all view model to material items and folders by answering three questions the
 * base class asks. Is an item a video? Which items of a category does a folder hold? Which folder
 * does an item belong to? The folder is found by mapping the item to a FolderKey and looking it up
 * through the optional parent view model's folder view model.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.api.isVideo
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel

/**
 * 相册全选二级选择控制 ViewModel
 */
open class MediaSelectAllViewModel(
    lifecycleOwner: LifecycleOwner,
    private val folderKeyProvider: (IMaterialItem) -> FolderKey,
    viewModel: IMediaSelectViewModel<IMaterialItem, IFolderItem>? = null,
    isFolderSupportSelectAll: ((IFolderItem, MaterialCategoryType) -> Boolean)? = null,
) : BaseMediaSelectAllViewModel<IMaterialItem, IFolderItem>(
    lifecycleOwner,
    viewModel,
    isFolderSupportSelectAll
) {
    override fun isVideo(data: IMaterialItem): Boolean {
        return data.isVideo
    }

    override fun categoricalListInFolder(
        folder: IFolderItem,
        categoryType: MaterialCategoryType
    ): List<IMaterialItem> {
        // Only the first group for the category is used; a folder with no groups for it yields an
        // empty list.
        return folder.getGroups(categoryType).firstOrNull()?.getMaterialList() ?: emptyList()
    }

    override fun mediaRelatedFolder(data: IMaterialItem): IFolderItem? {
        // Returns null when no parent view model was passed, when it has no folder view model, or
        // when nothing is stored under the key.
        return viewModel?.mediaFolderViewModel?.getFolder(folderKeyProvider(data))
    }
}
