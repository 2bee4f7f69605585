/*
 * Tracks per folder how many videos and images are selected and turns those counts into two
 * LiveData signals: whether the select-all control is shown for the current folder and category,
 * and whether it offers select-all or clear. Selection changes update the counts and the
 * per-folder availability map, page changes recheck support for the new category, and folder
 * changes recheck support and recompute availability. selectAll and cancelAll take the current
 * folder's list for the current category, pass it to the selector view model and report start and
 * end through selectAllEventSubject. Subclasses supply category lists, folder membership and the
 * video test; folders are map keys, so they need stable equals and hashCode.
 */
package com.bytedance.creativex.mediaimport.view.internal.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategory
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectAllViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMediaSelectViewModel
import com.bytedance.creativex.mediaimport.view.internal.SelectAllEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState

/**
 * ## 设计目标
 * 实现[IMediaSelectAllViewModel]，为界面提供：
 * 1. 全媒体、视频、图片类别下的全选/清空能力
 *
 * 2. 所在文件夹下的全选/清空能力
 *   > 所有在文件夹内操作的过程，本类责任描述为选择发生反应:
 *      1. 选中状态的监听(选中状态跳变[IMaterialSelectorViewModel.selectionChanged]监听触发统计数量变动)
 *      2. 选中类型改变[IMediaSelectPagerViewModel.selectedPage]
 *      3. 展示文件夹的改变[IMediaFolderListViewModel.selectedFolder]
 * 3. 全选按钮的显隐状态：
 *   > 显隐状态可以主动通过[showHideSelectAllView]触发，也可以监听上述事件被动触发
 *
 * ## 设计约束
 * 1. 本类需要统计 同一文件夹下 已选中的图片和视频数量，所以文件夹需要能作为稳定的 key
 *
 * @param DATA 素材的具体类型
 * @param FOLDER [DATA]所属文件夹的类型
 */
abstract class BaseMediaSelectAllViewModel<DATA, FOLDER>(
    lifecycleOwner: LifecycleOwner,
    val viewModel: IMediaSelectViewModel<DATA, FOLDER>? = null,
    /**
     * 判断文件夹下指定类型的数据是否支持全选/清空，为空时默认支持
     *
     * @return 文件夹下指定类型数据的支持程度
     */
    private val isFolderSupportSelectAll: ((FOLDER, MaterialCategoryType) -> Boolean)? = null
) : IMediaSelectAllViewModel {

    /**
     * 全选/清空 LiveData
     */
    private val _selectAllAvailableChanged = MutableLiveData<Boolean>()
    /**
     * True while at least one item of the current category in the current folder is unselected,
     * false once all of them are selected.
     */
    override val selectAllAvailableChanged: LiveData<Boolean> = _selectAllAvailableChanged

    private val _selectAllSupportedChanged = MutableLiveData<Boolean>()
    /**
     * Whether the control is shown; written by showHideSelectAllView and by the page and folder
     * change handlers.
     */
    override val selectAllSupportedChanged: LiveData<Boolean> = _selectAllSupportedChanged

    /**
     * 记录：文件夹id -> MaterialCategoryType -> SelectAllAvailable
     */
    private val folderSelectAllAvailableMap = mutableMapOf<FOLDER, MutableMap<MaterialCategoryType, Boolean>>()

    /**
     * 记录：文件夹id -> 已选图片/视频数量
     */
    private val folderSelectedCountMap = mutableMapOf<FOLDER, IntArray>()

    /**
     * A PublishSubject replays nothing, so subscribers get only events sent after they subscribe.
     */
    private val selectAllEventSubject = PublishSubject.create<SelectAllEvent>()

    /**
     * Registers one observer per source, tagged 0, 1 and 2, bound to lifecycleOwner so they stop
     * with it; a missing view model or sub-model simply skips its observer.
     */
    init {
        viewModel?.mediaSelectorViewModel?.selectionChanged
            ?.observe(lifecycleOwner, BaseMediaSelectAllObserver(this, 0))
        viewModel?.mediaPagerViewModel?.selectedPage
            ?.observe(lifecycleOwner, BaseMediaSelectAllObserver(this, 1))
        viewModel?.mediaFolderViewModel?.selectedFolder
            ?.observe(lifecycleOwner, BaseMediaSelectAllObserver(this, 2))
    }

    /**
     * 全选/清空事件的订阅源
     *
     * 该事件源由[selectAllEventSubject]包装实现，主要通知
     * [IMediaSelectAllViewModel.selectAll]和[IMediaSelectAllViewModel.cancelAll]
     * 的执行情况
     *
     * @return [SelectAllEvent]
     */
    override fun observeSelectAllEvent(): Observable<SelectAllEvent> {
        // hide() exposes a plain Observable, so subscribers cannot push events into the subject.
        return selectAllEventSubject.hide()
    }

    /**
     * 显示或隐藏全选按钮，显示时需要当前文件夹和类别支持全选
     */
    override fun showHideSelectAllView(showHide: Boolean) {
        // Showing needs a selected folder and category, a non-empty list and the optional support
        // check; if any of these fails, the current value is left unchanged rather than set to
        // false.
        if (showHide) {
            val folderId = getSelectedFolder() ?: return
            val category = getSelectedCategoryType() ?: return
            if (isCategoryInFolderSupportSelectAll(folderId, category)) {
                _selectAllSupportedChanged.value = true
            }
        } else {
            _selectAllSupportedChanged.value = false
        }
    }

    // region selectAll or cancelAll

    /**
     * 全选当前类别和当前文件夹下的图片/视频/全部
     *
     * 默认3个[SelectAllEvent]的触发时机
     * 1. [start][SelectAllEvent.SelectAllStarted]
     * 2. [onFinish][SelectAllEvent.SelectAllFinished]
     * 3. [onCancel][SelectAllEvent.SelectAllCanceled]
     *
     * @return 为空表示无法选择
     */
    override fun selectAll(): Flow<Int>? {
        // With no selected category or folder, or an empty list, the block does not run and the
        // method returns null. Otherwise the start event is sent before the selector is called,
        // even if the selector is absent and null comes back.
        doWithSelectedFolderList { categoryType, selectedList ->
            selectAllEventSubject.onNext(SelectAllEvent.SelectAllStarted(categoryType))
            // Because doWithSelectedFolderList is inline, this return leaves selectAll itself, so
            // the final null is reached only when the block was skipped.
            return viewModel?.mediaSelectorViewModel?.selectMultiple(selectedList)
                ?.let {
                    // The completion event is tied to the Flow, so nothing is reported until the
                    // caller collects it; a null cause means finished, and any exception,
                    // including cancellation, means canceled.
                    it.onCompletion { err ->
                        selectAllEventSubject
                            .onNext(createSelectAllCompletionEvent(categoryType, err))
                    }
                }
        }

        return null
    }

    /**
     * 清空当前类别和当前文件夹下的图片/视频/全部
     *
     * 默认2个[SelectAllEvent]的触发时机
     * 1. [start][SelectAllEvent.ClearSelectionStarted]
     * 2. [onFinish][SelectAllEvent.ClearSelectionFinished]
     *
     * @return 为空表示无法清空
     */
    override fun cancelAll(): Flow<Int>? {
        doWithSelectedFolderList { categoryType, selectedList ->
            selectAllEventSubject.onNext(SelectAllEvent.ClearSelectionStarted(categoryType))
            // Same non-local return as in selectAll.
            return viewModel?.mediaSelectorViewModel?.cancelMultiple(selectedList)?.let {
                it.onCompletion {
                    // Sent on completion whatever the cause, so a failed or cancelled clear still
                    // reports finished.
                    selectAllEventSubject.onNext(SelectAllEvent.ClearSelectionFinished(categoryType))
                }
            }
        }
        return null
    }

    private fun createSelectAllCompletionEvent(
        categoryType: MaterialCategoryType,
        throwable: Throwable?
    ) = when (throwable) {
        // Only a normal completion counts as finished.
        null -> SelectAllEvent.SelectAllFinished(categoryType)
        else -> SelectAllEvent.SelectAllCanceled(categoryType)
    }

    private fun dispatchSelectAllAvailableChanged(
        folderId: FOLDER,
        changedCategoryType: MaterialCategoryType
    ) {
        // A category not yet computed for this folder counts as available.
        _selectAllAvailableChanged.value =
            selectAllAvailableMap(folderId)[changedCategoryType] ?: true
    }

    /**
     * Checks run in this order: category, then folder, then an empty list. Any of them returns
     * null without invoking block.
     */
    private inline fun <R> doWithSelectedFolderList(block: (MaterialCategoryType, List<DATA>) -> R): R? {
        val categoryType = getSelectedCategoryType() ?: return null
        val folderId = getSelectedFolder() ?: return null
        val selectedList = categoricalListInFolder(folderId, categoryType)
        if (selectedList.isEmpty()) {
            return null
        }
        return block.invoke(categoryType, selectedList)
    }

    private fun getSelectedCategoryType(): MaterialCategoryType? {
        // Category of the first element of the selected-page pair; null when there is no pager
        // view model or no page yet.
        return viewModel?.mediaPagerViewModel?.selectedPage
            ?.value?.first?.categoryType
    }

    private fun getSelectedFolder(): FOLDER? {
        // The folder is the first element of the selectedFolder pair.
        return viewModel?.mediaFolderViewModel?.selectedFolder
            ?.value?.first
    }

    /**
     * 代表指定文件夹下制定[categoryType]的内容是否支持全选/清空
     *
     * @param folderId
     * @param categoryType
     * @return 是否支持
     */
    private fun isCategoryInFolderSupportSelectAll(
        folderId: FOLDER,
        categoryType: MaterialCategoryType
    ): Boolean {
        val folderMaterials = categoricalListInFolder(folderId, categoryType)
        if (folderMaterials.isEmpty()) {
            return false
        }
        // An empty list is never supported, whatever the callback says. With items present, a
        // missing callback means supported.
        return folderMaterials.isNotEmpty() && (isFolderSupportSelectAll?.invoke(folderId, categoryType)
            ?: true)
    }

    /**
     * 对于在指定文件夹下，全部选中的定义是：当前文件夹下的视频/图片/全部类型中，所有视频/图片/全部都被圈中
     *
     * @param folderId
     * @param categoryType
     * @return 是否已经被全选
     */
    private fun isFolderCategoryAllSelected(
        folderId: FOLDER,
        categoryType: MaterialCategoryType
    ): Boolean {
        // Compares the folder's selected counts with its list size. Example: a folder has 3 videos
        // and 2 images, and 3 videos and 1 image are selected. VIDEO is all selected (3 == 3),
        // IMAGE is not (2 != 1), and ALL is not (5 != 4).
        val selectedCount = selectedCountArray(folderId)
        val selectedVideoCount = selectedCount[0] // 已选视频数量
        val selectedImageCount = selectedCount[1] // 已选图片数量
        val folderList = categoricalListInFolder(folderId, categoryType)
        return when (categoryType) {
            BuiltInMaterialType.VIDEO -> {
                folderList.size == selectedVideoCount
            }
            BuiltInMaterialType.IMAGE -> {
                folderList.size == selectedImageCount
            }
            BuiltInMaterialType.ALL -> {
                folderList.size == selectedVideoCount + selectedImageCount
            }
            else -> TODO("XXY")
        }
    }

    /**
     * getOrPut inserts an empty map on the first lookup, so even reads add entries for new
     * folders.
     */
    private fun selectAllAvailableMap(folderId: FOLDER) = folderSelectAllAvailableMap.getOrPut(
        folderId
    ) { mutableMapOf() }

    /**
     * Index 0 holds selected videos and index 1 selected images, both starting at zero for a
     * folder seen for the first time.
     */
    private fun selectedCountArray(folderId: FOLDER) = folderSelectedCountMap.getOrPut(folderId) {
        intArrayOf(0, 0)
    }

    /**
     * 全选/清空按钮对两种状态驱动：
     * 1. 按钮是否展示
     *   1.1 展示上文件夹id的支持程度[isFolderSupportSelectAll]
     *   1.2 按钮显隐变化[showHideSelectAllView]
     *
     * 2. CANCEL/SELECT_ALL 内容形式
     *   2.1 内容形式的改变来自本类的[_selectAllAvailableChanged]聚合
     *
     * 更新[folderId]的选择全选备份
     *
     * @param folderId 文件夹id
     */
    private fun updateFolderSelectAllStatus(folderId: FOLDER) {
        // Availability is the inverse of all selected. Example: all videos selected but not all
        // images gives VIDEO false, IMAGE true and ALL true, since ALL stays available while
        // either type has an unselected item.
        val isVideClear = isFolderCategoryAllSelected(folderId, BuiltInMaterialType.VIDEO)
        val isImageClear = isFolderCategoryAllSelected(folderId, BuiltInMaterialType.IMAGE)
        selectAllAvailableMap(folderId)[BuiltInMaterialType.VIDEO] = !isVideClear
        selectAllAvailableMap(folderId)[BuiltInMaterialType.IMAGE] = !isImageClear
        // 文件夹下的所有类型， 只要有一个
        selectAllAvailableMap(folderId)[BuiltInMaterialType.ALL] = !isVideClear || !isImageClear
    }

    /**
     * 根据文件夹确定是否支持类别[categoryType]下的全选/清空，并更新[_selectAllSupportedChanged]
     *
     * @param folderId
     * @param categoryType 改变成的新类型
     * @return 是否支持，如果不支持则说明文件夹不支持全选/清空
     */
    private fun updateSelectAllSupportStatus(
        folderId: FOLDER,
        categoryType: MaterialCategoryType
    ): Boolean {
        val isSupport = isCategoryInFolderSupportSelectAll(folderId, categoryType)
        // Unlike showHideSelectAllView, this also writes false, so switching to an unsupported
        // folder or category hides the control.
        _selectAllSupportedChanged.value = isSupport
        return isSupport
    }

    /**
     * 圈选和取消选择都会引发的状态机更新
     *
     * ## 计算当前文件夹和指定类别已选中的视频和图片数量
     * selectedCountArray[0] -> 当前文件夹内已经选中的视频数量
     * selectedCountArray[1] -> 当前文件夹内已经选中的图片数量
     *
     * @param selectedList 新加进去的列表数据
     * @param selected 选中/取消选中
     */
    private fun updateSelectedCountAndDispatchAvailableChange(
        selectedList: List<DATA>,
        selected: Boolean
    ) {
        // Without a selected folder and category, this change is not counted at all.
        val folderId = getSelectedFolder() ?: return
        val currChosenCategory = getSelectedCategoryType() ?: return

        // Counts are updated for each item's own folder, but availability is recomputed below only
        // for the currently selected folder.
        updateSelectedCountArray(selectedList, selected)

        // 更新全选情况
        updateFolderSelectAllStatus(folderId)

        // 变更界面显示的 selectAll 按钮
        // 支持全选的界面，需要通知界面刷新
        if (isCategoryInFolderSupportSelectAll(folderId, currChosenCategory)) {
            // Unsupported combinations get no availability dispatch.
            dispatchSelectAllAvailableChanged(folderId, currChosenCategory)
        }
    }

    /**
     * selectedVideoCount & selectedImageCount
     */
    private fun updateSelectedCountArray(changedList: List<DATA>, selected: Boolean) {
        // Items without a folder are skipped. Each remaining item moves exactly one counter by
        // one: the video count when isVideo is true, otherwise the image count. Deselection
        // subtracts.
        changedList.forEach { item ->
            val folderId = mediaRelatedFolder(item) ?: return@forEach
            val countArray = selectedCountArray(folderId)
            val videoCount = countArray[0]
            val imageCount = countArray[1]

            val changedVideoCount = 1.takeIf { isVideo(item) } ?: 0
            val changedImageCount = 1.takeIf { !isVideo(item) } ?: 0
            if (selected) {
                countArray[0] = videoCount + changedVideoCount
                countArray[1] = imageCount + changedImageCount
            } else {
                countArray[0] = videoCount - changedVideoCount
                countArray[1] = imageCount - changedImageCount
            }
        }
    }
    // endregion

    /**
     * 获取指定[folderId]，指定[categoryType]下的素材列表
     * @param folderId
     * @param categoryType
     * @return 素材列表
     */
    abstract fun categoricalListInFolder(
        folderId: FOLDER,
        categoryType: MaterialCategoryType
    ): List<DATA>

    /**
     * 获取指定素材的所属文件夹id
     *
     * @param material
     * @return 文件夹
     */
    abstract fun mediaRelatedFolder(material: DATA): FOLDER?

    /**
     * 当前素材是否是视频
     *
     * @param material
     * @return 是视频或不是视频
     */
    abstract fun isVideo(material: DATA): Boolean

    /**
     * Static entry points, one per observed source, that take the instance explicitly and reach
     * its private members.
     */
    companion object {
        @JvmStatic
        fun <DATA> onSelectionChanged(
            viewModel: BaseMediaSelectAllViewModel<DATA, *>,
            pair: Pair<List<DATA>, MaterialSelectedState>
        ) {
            // The state's isSelected decides whether the batch is added to or subtracted from the
            // counts.
            viewModel.updateSelectedCountAndDispatchAvailableChange(pair.first, pair.second.isSelected)
        }

        @JvmStatic
        fun <FOLDER> onSelectedPageChanged(viewModel: BaseMediaSelectAllViewModel<*, FOLDER>, page: Pair<MaterialCategory, Int>) {
            // The category comes from the event and the folder from current state; without a
            // selected folder nothing is updated.
            val folderId = viewModel.getSelectedFolder() ?: return
            val category = page.first.categoryType
            // Availability is dispatched only when supported; otherwise the control is only
            // hidden.
            if (viewModel.updateSelectAllSupportStatus(folderId, category)) {
                viewModel.dispatchSelectAllAvailableChanged(folderId, category)
            }
        }

        @JvmStatic
        fun <FOLDER> onSelectedFolderChanged(viewModel: BaseMediaSelectAllViewModel<*, FOLDER>, pair: Pair<FOLDER, Int?>?) {
            // A null folder pair is ignored.
            pair ?: return
            val folderId = pair.first
            val currCategory = viewModel.getSelectedCategoryType() ?: return
            if (viewModel.updateSelectAllSupportStatus(folderId, currCategory)) {
                // Recomputed before dispatching because counts for this folder may have changed
                // while another folder was shown, when only that folder's availability was
                // updated.
                viewModel.updateFolderSelectAllStatus(folderId)
                viewModel.dispatchSelectAllAvailableChanged(folderId, currCategory)
            }
        }
    }
}
