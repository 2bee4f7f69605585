/*
 * Pager state for the preview screen, kept in two LiveData values: the category the preview was
 * entered from, and whether the page is idle. Read-only views expose these values, and only this
 * class writes the mutable backing fields.
 */
package com.bytedance.creativex.mediaimport.preview.internal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectPagerViewModel

class PreviewPagerViewModel :
	MediaSelectPagerViewModel<IMaterialItem>(),
	IPreviewPagerViewModel<IMaterialItem> {

	private val _pageStateIdle = MutableLiveData<Boolean>()
	private val _categoryEntered = MutableLiveData<MaterialCategoryType>()

	/**
	 * A null category is stored as-is. Setting value directly means the call has to happen on the
	 * main thread.
	 */
	override fun enterFrom(categoryType: MaterialCategoryType?) {
		_categoryEntered.value = categoryType
	}

	override val categoryEntered: LiveData<MaterialCategoryType> get() = _categoryEntered

	override val pageStateIdle: LiveData<Boolean> get() = _pageStateIdle

	/**
	 * A repeated value is dropped, so observers hear only real changes. The value starts out null,
	 * so the first call always emits, even updatePageState(false).
	 */
	override fun updatePageState(idle: Boolean) {
		if (_pageStateIdle.value != idle) {
			_pageStateIdle.value = idle
		}
	}
}
