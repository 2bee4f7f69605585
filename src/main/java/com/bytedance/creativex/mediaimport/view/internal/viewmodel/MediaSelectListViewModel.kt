/*
 * Turns folder updates into the flat material list for one category and keeps a path-to-index map
 * for position lookups. The first call to requestDataActual subscribes to the folder view model's
 * updates and its group-strategy LiveData. Each folder update goes through folderUpdated, which
 * parses the folder with parseFolder, rebuilds the map and then pushes the list into a
 * BehaviorSubject. Callers receive that list on the main thread. onCleared disposes the folder
 * subscription.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IMaterialItem
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.repository.internal.strategy.DefaultGroupStrategy
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectListViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListViewModel
import com.ss.android.ugc.tools.utils.ONLY_DEBUG_ERROR_CONSUMER
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean

open class MediaSelectListViewModel(
    private val lifecycleOwner: LifecycleOwner,
    private val categoryType: MaterialCategoryType,
    private val folderViewModel: IMediaFolderListViewModel<IFolderItem>
) : BaseMediaSelectListViewModel<IMaterialItem>(lifecycleOwner), IMediaSelectListViewModel<IMaterialItem> {

    private var disposable: Disposable? = null
    private val listSubject = BehaviorSubject.create<List<IMaterialItem>>()
    private val folderSubscribed = AtomicBoolean(false)
    /**
     * Maps item path to its index in the latest list; a null path is a valid key, and items
     * sharing a path keep the last index written.
     */
    private val mediaMap = hashMapOf<String?, Int>()
    private val _selectedGroupStrategy = MutableLiveData<Class<*>>()

    override val selectedGroupStrategy: LiveData<Class<*>>
        get() = _selectedGroupStrategy

    /**
     * Returns -1 when the path is not in the latest parsed list, for example before the first
     * folder update arrives.
     */
    override fun getDataPosition(data: IMaterialItem): Int {
        return mediaMap[data.path] ?: -1
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    private fun folderUpdated(folder: IFolderItem?) {
        if (folder != null) {
            val mediaItems = parseFolder(folder)
            // The map is rebuilt before onNext so that getDataPosition, called from list
            // observers, matches the list they are handed.
            mediaMap.clear()
            mediaItems.toList().forEachIndexed { index, item ->
                mediaMap[item.path] = index
            }
            listSubject.onNext(mediaItems)
        } else {
            // A null folder still emits, so observers see an empty list rather than the previous
            // folder's items.
            listSubject.onNext(emptyList())
        }
    }

    /**
     * Only the first group that DefaultGroupStrategy yields for this category is used; a folder
     * with no groups gives an empty list.
     */
    open fun parseFolder(folder: IFolderItem): List<IMaterialItem> {
        return folder.getGroups(categoryType, DefaultGroupStrategy::class.java)
            .firstOrNull()
            ?.getMaterialList()
            ?: emptyList()
    }

    override fun requestDataActual(): Observable<List<IMaterialItem>> {
        // compareAndSet lets only the first call create both subscriptions; later calls just get a
        // new view of the same subject.
        if (folderSubscribed.compareAndSet(false, true)) {
            disposable = folderViewModel.observeFolderUpdated()
                // An update counts as a repeat when it has the same folder instance and number and its flag is not set.
                .distinctUntilChanged { old, new ->
                    old.first === new.first
                        && old.second == new.second
                        && !new.third
                }
                .subscribe({ folderUpdated(it.first) }, ONLY_DEBUG_ERROR_CONSUMER)
            // Only the strategy stored under this view model's categoryType is forwarded; other
            // entries and a missing key leave the value unchanged.
            folderViewModel.selectedGroupStrategies
                .observe(lifecycleOwner) { strategyMap ->
                    strategyMap[categoryType]?.let { _selectedGroupStrategy.value = it }
                }
        }
        // The BehaviorSubject replays the last list to each new subscriber, and hide keeps callers
        // from casting back to the subject and emitting into it.
        return listSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
    }
}
