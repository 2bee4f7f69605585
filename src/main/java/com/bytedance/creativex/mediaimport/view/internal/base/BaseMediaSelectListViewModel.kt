/*
 * Loads a list through the subclass's requestDataActual and publishes it as LiveData, together
 * with a CommonUiState page state. requestData skips repeated loads, sets LOADING and subscribes
 * on the main thread. The companion functions then write the resulting list and the NONE, EMPTY or
 * ERROR state. The subscription is held in a CompositeDisposable that onCleared disposes.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.creativex.mediaimport.view.internal.IMediaCoreListViewModel
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import com.ss.android.ugc.tools.view.widget.state.CommonUiState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 数据驱动的MediaViewModel的基类
 * 状态定义符合[CommonUiState]
 */
abstract class BaseMediaSelectListViewModel<DATA>(
    lifecycleOwner: LifecycleOwner
) :
    HumbleViewModel(lifecycleOwner),
    IMediaCoreListViewModel<DATA> {

    override val listData: LiveData<List<DATA>>
        get() = _listData

    override val pageState: LiveData<CommonUiState>
        get() = _pageState

    private val _listData: MutableLiveData<List<DATA>> = MutableLiveData()
    private val _pageState: MutableLiveData<CommonUiState> = MutableLiveData()
    private val disposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    override fun requestData() {
        if (isDestroyed()) {
            // A request made after destruction is dropped.
            return
        }
        // 当前页面处于EMPTY,LOADING状态，不进行重复请求
        if (_pageState.value == CommonUiState.EMPTY ||
            _pageState.value == CommonUiState.LOADING
        ) {
            // Because EMPTY also returns here, an empty result is never loaded again through this
            // method; only ERROR or an unset state lets a new load start.
            return
        }

        // 当前页面已经有数据了，可以直接返回，不用再数据请求了

        if (!_listData.value.isNullOrEmpty()) {
            return
        }
        // Set before subscribing, so a second call during the load hits the LOADING guard above.
        _pageState.value = CommonUiState.LOADING

        // RxJava's subscribe takes the success consumer first and the error consumer second;
        // observeOn delivers both on the main thread, where LiveData.value may be assigned.
        disposable.add(
            requestDataActual().observeOn(AndroidSchedulers.mainThread())
                .subscribe(MediaSelectListModelConsumer(this, 0), MediaSelectListModelConsumer(this, 1))
        )
    }

    abstract fun requestDataActual(): Observable<List<DATA>>

    companion object {
        @JvmStatic
        fun <DATA> acceptListData(model: BaseMediaSelectListViewModel<DATA>, list: List<DATA>) {
            model._listData.value = list
            // An empty list ends in EMPTY: listOf() gives EMPTY, while listOf(a) gives NONE.
            model._pageState.value = if (list.isEmpty()) CommonUiState.EMPTY else CommonUiState.NONE
        }

        @JvmStatic
        fun acceptRequestError(model: BaseMediaSelectListViewModel<*>, error: Throwable) {
            // The previous list is left untouched; only the page state changes.
            model._pageState.value = CommonUiState.ERROR
        }
    }
}
