package com.bytedance.creativex.mediaimport.view.internal

import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType

/**
 * The view models of the select screen: categories, folders, pages, selection, select-all, and a
 * list per category.
 */
interface IMediaSelectViewModel<DATA, FOLDER> {
    val mediaCategoryViewModel: IMediaCategoryViewModel?
    val mediaFolderViewModel: IMediaFolderListViewModel<FOLDER>?
    val mediaPagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>?
    val mediaSelectorViewModel: IMaterialSelectorViewModel<DATA>?
    val selectAllViewModel: IMediaSelectAllViewModel?

    fun mediaSelectListViewModel(categoryType: MaterialCategoryType): IMediaSelectListViewModel<DATA>?

    fun requestData()
}
