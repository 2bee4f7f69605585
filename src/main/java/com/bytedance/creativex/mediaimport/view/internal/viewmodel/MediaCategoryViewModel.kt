/*
 * Loads media categories from the repository and exposes them as LiveData. loadMediaCategory
 * subscribes on the io scheduler and delivers on the main thread, where it sets the LiveData
 * value. The subscription is kept in a composite that onCleared disposes, so a result arriving
 * after clearing is dropped. Errors go to the shared debug consumer and leave the last value
 * unchanged.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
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

    private val _category = MutableLiveData<List<MaterialCategory>>()
    override val category: LiveData<List<MaterialCategory>>
        get() = _category

    override fun loadMediaCategory() {
        // Each call adds a new subscription without cancelling earlier ones, so repeated calls can
        // set the value more than once.
        val disposable = mediaRepository.categories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigning value requires the main thread, which the observeOn above provides.
                _category.value = it
            }, ONLY_DEBUG_ERROR_CONSUMER)
        this.disposable.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }
}
