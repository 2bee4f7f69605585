/*
 * Bundles the category, folder, selector and pager view models for media selection, each with a
 * default built from the repository and lifecycle owner. List view models are created per category
 * on first request and cached, and all of them take their items from the shared folder view model.
 * requestData only starts the folder load, and list view models then receive folders through their
 * own subscriptions. The select-all view model is built lazily from the open provide method and
 * the configured isFolderSupportSelectAll callback. Subclasses can override the provide methods to
 * swap implementations.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaCategoryViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectAllViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel

open class MediaSelectViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val mediaRepository: IMaterialRepository,
    private val folderKeyProvider: (IMaterialItem) -> FolderKey,
    private val categoryType: MaterialCategoryType = BuiltInMaterialType.ALL,
    private val categoryViewModel: IMediaCategoryViewModel? =
        MediaCategoryViewModel(lifecycleOwner, mediaRepository),
    private val folderViewModel: IMediaFolderListViewModel<IFolderItem>? =
        MediaSelectFolderListViewModel(lifecycleOwner, mediaRepository),
    private val selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>? =
        MaterialIndexedSelectorViewModel(lifecycleOwner),
    private val pagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? =
        MediaSelectPagerViewModel(),
    configureBuilder: ((ViewModelConfigure.() -> Unit))? = null
) : IMediaSelectViewModel<IMaterialItem, IFolderItem> {

    /**
     * Options filled in by configureBuilder during construction; isFolderSupportSelectAll is
     * handed to the select-all view model when it is built.
     */
    open class ViewModelConfigure(
        var isFolderSupportSelectAll: ((folderItem: IFolderItem, categoryType: MaterialCategoryType) -> Boolean)? = null
    )

    override val mediaCategoryViewModel: IMediaCategoryViewModel? get() = categoryViewModel
    override val mediaFolderViewModel: IMediaFolderListViewModel<IFolderItem>? get() = folderViewModel
    override val mediaPagerViewModel: IMediaSelectPagerViewModel<MaterialCategory>? get() = pagerViewModel
    override val mediaSelectorViewModel: IMaterialSelectorViewModel<IMaterialItem>? get() = selectorViewModel
    /**
     * The builder runs once, here; isFolderSupportSelectAll is read only when selectAllViewModel
     * is first accessed, so changes after that do not reach the built model.
     */
    val viewModelConfigure = ViewModelConfigure().also { configureBuilder?.invoke(it) }

    /**
     * Cache of list view models by category; a stored null does not count as cached (see
     * getMediaSelectListViewModelInternal).
     */
    private val mediaListViewModelMap = mutableMapOf<MaterialCategoryType, IMediaSelectListViewModel<IMaterialItem>?>()

    /**
     * Lazy delays the open provider call until first access, after construction has finished and
     * viewModelConfigure is set.
     */
    private val _selectAllViewModel: IMediaSelectAllViewModel? by lazy {
        provideSelectAllViewModel(lifecycleOwner)
    }
    override val selectAllViewModel: IMediaSelectAllViewModel? get() = _selectAllViewModel

    open fun provideSelectAllViewModel(lifecycleOwner: LifecycleOwner): IMediaSelectAllViewModel? {
        return MediaSelectAllViewModel(lifecycleOwner, folderKeyProvider, this, viewModelConfigure.isFolderSupportSelectAll)
    }

    open fun provideSelectListViewModel(
        categoryType: MaterialCategoryType
    ): IMediaSelectListViewModel<IMaterialItem>? {
        // Without a folder view model there is no source of items, so no list view model is made.
        val folderViewModel = this.folderViewModel ?: return null
        return MediaSelectListViewModel(lifecycleOwner, categoryType, folderViewModel)
    }

    override fun mediaSelectListViewModel(categoryType: MaterialCategoryType): IMediaSelectListViewModel<IMaterialItem>? {
        return getMediaSelectListViewModelInternal(categoryType)
    }

    /**
     * Returns the cached model, or creates and stores one; when the provider returned null, it
     * runs again on each call for that category.
     */
    private fun getMediaSelectListViewModelInternal(
        categoryType: MaterialCategoryType
    ) = mediaListViewModelMap[categoryType] ?: run {
        provideSelectListViewModel(categoryType).also { mediaListViewModelMap[categoryType] = it }
    }

    /**
     * Only the folder view model is asked to load; list view models get the result through
     * observeFolderUpdated once requestDataActual has subscribed them.
     */
    override fun requestData() {
        mediaFolderViewModel?.requestData()
    }
}
