package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMediaCategoryViewModel
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import com.ss.android.ugc.tools.view.base.HumbleViewModel

/**
 * 媒体类型管理 ViewModel
 */
class MediaCategoryViewModel(
    lifecycleOwner: LifecycleOwner,
    private val mediaRepository: IMaterialRepository,
) : HumbleViewModel(lifecycleOwner), IMediaCategoryViewModel {
    private val disposable = CompositeDisposable()

    private val _category = MutableLiveData<List<MaterialCategoryType>>()
    override val category: LiveData<List<MaterialCategoryType>>
        get() = _category

    override fun loadMediaCategory() {
        // The local shadows the field. Each call starts a new subscription and adds it to the
        // field, so repeated calls each write _category. Errors go to ONLY_DEBUG_ERROR_CONSUMER.
        val disposable = mediaRepository.categories()
            .n(ik.f_2.c)
            .i(oj.b_2.a())
            .l({
                _category.value = it
            }, ONLY_DEBUG_ERROR_CONSUMER)
        this.disposable.a(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared(), on every subscription registered by loadMediaCategory.
        disposable.d()
    }
}
