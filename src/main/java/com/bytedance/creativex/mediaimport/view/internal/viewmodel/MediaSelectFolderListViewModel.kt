/*
 * Publishes the album folder list and tracks which folder is selected. Folder lists from the
 * repository publisher are debounced, moved to the main thread and passed to doOnFolderListUpdate.
 * That method refreshes the key-to-folder map, keeps or picks the selected folder, and pushes
 * (folder, size, regrouped) triples into a replaying subject that others observe. regroup merges
 * strategies, sets a flag and asks the publisher to regroup; the next pushed triple carries that
 * flag once and then clears it.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.creativex.mediaimport.repository.api.FolderKey
import com.bytedance.creativex.mediaimport.repository.api.IFolderItem
import com.bytedance.creativex.mediaimport.repository.api.IGroupStrategy
import com.bytedance.creativex.mediaimport.repository.api.IMaterialPublisher
import com.bytedance.creativex.mediaimport.repository.api.IMaterialRepository
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMediaFolderListViewModel
import com.bytedance.creativex.mediaimport.view.internal.base.BaseMediaSelectListViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

/**
 * <p>
 * 相册列表 ViewModel
 */
class MediaSelectFolderListViewModel(
    lifecycleOwner: LifecycleOwner,
    private val repository: IMaterialRepository,
) : BaseMediaSelectListViewModel<IFolderItem>(lifecycleOwner), IMediaFolderListViewModel<IFolderItem> {


    /**
     * Obtained lazily, so the publisher is not created until the first refresh, regroup or data
     * request.
     */
    private val folderPublisher: IMaterialPublisher<IFolderItem, Map<MaterialCategoryType, Class<out IGroupStrategy>>> by lazy {
        repository.folderPublisher()
    }
    /**
     * The BehaviorSubject replays the latest triple to new subscribers, and toSerialized
     * serializes onNext calls arriving from different threads.
     */
    private val folderUpdateSubject = BehaviorSubject.create<Triple<IFolderItem?, Int, Boolean>>().toSerialized()
    /**
     * Entries are keyed by name and id. They are added or replaced but never removed, so a folder
     * that leaves the list can still be found by its key.
     */
    private val folderMap = mutableMapOf<FolderKey, IFolderItem>()

    private val _selectedFolder = MutableLiveData<Pair<IFolderItem, Int?>>()

    override val selectedFolder: LiveData<Pair<IFolderItem, Int?>>
        get() = _selectedFolder

    private val _selectedGroupStrategies =
        MutableLiveData<Map<MaterialCategoryType, Class<out IGroupStrategy>>>()
    override val selectedGroupStrategies: LiveData<Map<MaterialCategoryType, Class<out IGroupStrategy>>>
        get() = _selectedGroupStrategies


    override fun getFolder(folderKey: FolderKey): IFolderItem? {
        return folderMap[folderKey]
    }

    override fun observeFolderUpdated(): Observable<Triple<IFolderItem?, Int, Boolean>> {
        // hide() exposes only the Observable side, so callers cannot push into the subject.
        return folderUpdateSubject.hide()
    }

    override fun refreshFolders() {
        folderPublisher.refreshAll()
    }

    override fun regroup(groupStrategyMap: Map<MaterialCategoryType, Class<out IGroupStrategy>>) {
        // Merges into the current map, or into an empty one if none was ever set.
        (_selectedGroupStrategies.value ?: emptyMap()).let { old ->
            _selectedGroupStrategies.value = old.toMutableMap().also {
                it.putAll(groupStrategyMap)
            }
        }
        // The flag is set before the publisher regroups, so the update this triggers reports
        // regrouped as true.
        hasRegrouped = true
        folderPublisher.regroup(groupStrategyMap)
    }

    override fun requestDataActual(): Observable<List<IFolderItem>> {
        val folderListObservable = folderPublisher.observable()
.map { it.data }
        // A 2 ms debounce on the computation scheduler collapses a burst of emissions into the
        // last list.
        return folderListObservable.debounce(2, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::doOnFolderListUpdate)
    }


    override fun selectFolder(folder: Pair<IFolderItem, Int?>) {
        // This is an identity check: an equal but distinct pair still triggers an update, while
        // the same instance does nothing.
        if (_selectedFolder.value !== folder) {
            _selectedFolder.value = folder
            updateFolderActual(folder.first)
        }
    }

    /**
     * One-shot flag, read and cleared in updateFolderActual.
     */
    private var hasRegrouped = false

    /**
     * 处理文件夹列表最新数据
     */
    private fun doOnFolderListUpdate(folderList: List<IFolderItem>) {
        // For an empty list, any previous default folder is re-selected at 0 so the selection
        // LiveData emits. Then a null folder of size 0 is pushed and the default is cleared.
        if (folderList.isEmpty()) {
            defaultFolder?.let { folder ->
                _selectedFolder.value = folder to 0
            }
            updateFolderActual(null)
            defaultFolder = null
            return
        }
        updateFolderMap(folderList)
        val selectedFolder = _selectedFolder.value?.first
        val topFolder = folderList.firstOrNull()
        // Reference equality: a new list whose first item is the same instance as the previous
        // default counts as unchanged.
        val folderIsSame = defaultFolder === topFolder
        // With a selection and an unchanged top folder, the current selection is only re-pushed
        // with its fresh size.
        if (selectedFolder != null && folderIsSame) {
            updateFolderActual(selectedFolder)
            return
        }
        defaultFolder = topFolder

        // The selection is kept by id from the new list, reusing its stored Int or 0; if the id is
        // gone, the top folder is chosen at 0. Example: id 7 was selected with 3, and the new list
        // holds id 7, so the call is selectFolder(new folder 7 to 3). Each new pair passes the
        // identity check.
        selectedFolder?.let { localSelectedFolder ->
            folderList.find {
                it.id == localSelectedFolder.id
            }?.let { keptFolder ->
                selectFolder(keptFolder to (_selectedFolder.value?.second ?: 0))
            } ?: run {
                topFolder?.let {
                    selectFolder(it to 0)
                }
            }

        } ?: run {
            // With no selection yet, the top folder is selected at 0.
            topFolder?.let {
                selectFolder(it to 0)
            } ?: run {
                updateFolderActual(null)
            }
        }
    }

    /**
     * 更新相册选择结果
     */
    private fun updateFolderActual(folder: IFolderItem?) {
        // A null folder reports size 0.
        val size = folder?.size ?: 0
        // Reading and clearing the flag here means only the first triple after a regroup carries
        // true.
        val regrouped = hasRegrouped
        if (regrouped) {
            hasRegrouped = false
        }
        folderUpdateSubject.onNext(Triple(folder, size, regrouped))
    }

    /**
     * 相册列表默认选中项
     */
    private var defaultFolder: IFolderItem? = null

    /**
     * 更新最新的文件夹Map
     */
    private fun updateFolderMap(folderList: List<IFolderItem>) {
        // Example: a refreshed folder with the same name and id replaces the old instance under
        // its key.
        folderList.forEach { folder ->
            FolderKey(folder.name, folder.id).let {
                folderMap[it] = folder
            }
        }
    }
}
