/*
 * Groups the selector view model, the pager view model and a per-category list view model lookup
 * behind IPreviewViewModel. The getters hand back the constructor arguments as given. By default,
 * each instance gets its own new PreviewPagerViewModel and a lookup that returns null for every
 * category.
 */
package com.bytedance.creativex.mediaimport.preview.internal.viewmodel

import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewViewModel
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel

open class PreviewViewModel(
	private val selectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?,
	private val previewPagerViewModel: IPreviewPagerViewModel<IMaterialItem>? = PreviewPagerViewModel(),
	private val mediaSelectListViewModelProvider: (MaterialCategoryType) -> IMediaSelectListViewModel<IMaterialItem>? = { null }
) : IPreviewViewModel<IMaterialItem> {

	companion object {
		/**
		 * The selector view model comes from mediaSelectViewModel. List lookups are forwarded to
		 * it again on every call, and the pager view model is the default new instance.
		 */
		fun create(mediaSelectViewModel: IMediaSelectViewModel<IMaterialItem, *>): IPreviewViewModel<IMaterialItem> {
			return PreviewViewModel(
				selectorViewModel = mediaSelectViewModel.mediaSelectorViewModel,
				mediaSelectListViewModelProvider = { categoryType ->
					mediaSelectViewModel.mediaSelectListViewModel(categoryType)
				}
			)
		}
	}

	override val mediaPreviewPagerViewModel: IPreviewPagerViewModel<IMaterialItem>?
		get() = previewPagerViewModel

	override val mediaSelectorViewModel: IMaterialSelectorViewModel<IMaterialItem>?
		get() = selectorViewModel

	// The provider is called on every request and nothing is cached, so the result is whatever the
	// provider returns at that moment.
	override fun mediaSelectListViewModel(categoryType: MaterialCategoryType): IMediaSelectListViewModel<IMaterialItem>? {
		return mediaSelectListViewModelProvider(categoryType)
	}

}
