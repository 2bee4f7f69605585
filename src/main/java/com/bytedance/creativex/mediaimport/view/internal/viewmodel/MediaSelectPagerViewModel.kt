/*
 * Holds the selected page with its index as LiveData; a null page is ignored, so the previous
 * selection stays published.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectPagerViewModel

open class MediaSelectPagerViewModel<DATA> : IMediaSelectPagerViewModel<DATA> {

    private val _selectedPage = MutableLiveData<Pair<DATA, Int>>()

    override val selectedPage: LiveData<Pair<DATA, Int>>
        get() = _selectedPage

    override fun selectPage(page: DATA?, index: Int) {
        page?.let { _selectedPage.value = it to index }
    }
}
