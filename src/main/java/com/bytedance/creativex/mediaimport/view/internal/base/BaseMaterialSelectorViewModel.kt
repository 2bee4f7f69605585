/*
 * Keeps a selection of media items of type DATA, runs every change through registered validators
 * and publishes the outcome through LiveData and an Rx confirm stream. Selection state and list
 * order live in two controllers that the subclass supplies. Single select and cancel calls launch
 * coroutines on the main scope, while selectMultiple and cancelMultiple return cold flows that do
 * nothing until collected and then emit how many items changed. After each change the post
 * validators are AND-combined into the confirm flag and per-category disable flags before the list
 * events fire. Confirmation must pass the confirm validators before the list goes out on the
 * subject, and onCleared cancels the scope so pending work stops.
 */
package com.bytedance.creativex.mediaimport.view.internal.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bytedance.creativex.mediaimport.repository.api.BuiltInMaterialType
import com.bytedance.creativex.mediaimport.repository.api.MaterialCategoryType
import com.bytedance.creativex.mediaimport.view.internal.IConfirmValidator
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectedStateController
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectionListController
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.IPostSelectValidator
import com.bytedance.creativex.mediaimport.view.internal.IPreSelectValidator
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectorConfigure
import com.bytedance.creativex.mediaimport.view.internal.MultiSelectStrategy
import com.bytedance.creativex.mediaimport.view.internal.getSelectState
import com.bytedance.creativex.mediaimport.view.internal.validator.IMaterialPropertyGetter
import com.bytedance.ktx.distinctUntilChanged
import com.ss.android.ugc.tools.view.base.HumbleViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class BaseMaterialSelectorViewModel<DATA>(lifecycleOwner: LifecycleOwner) :
    HumbleViewModel(lifecycleOwner), IMaterialSelectorViewModel<DATA>, CoroutineScope by MainScope(), IMaterialPropertyGetter<DATA> {

    /**
     * Replaced as a whole by each preselect call and only read by getPreselected; it never touches
     * the real selection.
     */
    private val preselectedList = mutableListOf<DATA>()
    /**
     * Lazy, so the abstract provider runs on first access rather than during construction, when
     * subclass fields would not yet be set.
     */
    val selectedStateController: IMaterialSelectedStateController<DATA> by lazy {
        provideSelectedStateController()
    }
    val selectionListController: IMaterialSelectionListController<DATA> by lazy {
        provideSelectionListController()
    }

    private val _selectedMaterials = MutableLiveData<List<DATA>>()
    private val _confirmEnable = MutableLiveData<Boolean>()
    /**
     * Carries the items that changed together with the state they moved to; selectMultiple reports
     * only newly added items, and tryChangeSelectState reports only the tapped item.
     */
    private val _selectionChanged = MutableLiveData<Pair<List<DATA>, MaterialSelectedState>>()
    /**
     * Holds (old, new) normally, or (new, null) when the configure update asked for newOnly.
     */
    private val _multiSelectStrategyChanged = MutableLiveData<Pair<MultiSelectStrategy?, MultiSelectStrategy?>>()
    private val _selectListChangedEvent = MutableLiveData<List<DATA>>()
    /**
     * Despite the name, each value is a "disabled" flag: true means that category can't be
     * selected. Entries are created on demand by selectDisabledMutableEvent.
     */
    private val selectEnableEventMap = mutableMapOf<MaterialCategoryType, MutableLiveData<Boolean>>()
    private val selectAllAvailableEventMap =
        mutableMapOf<MaterialCategoryType, MutableLiveData<Boolean>>()
    /**
     * A PublishSubject only delivers to observers subscribed at the moment onNext runs; earlier
     * confirmations are not replayed.
     */
    private val selectionConfirmSubject: Subject<List<DATA>> = PublishSubject.create()

    private val selectPreValidators = mutableListOf<IPreSelectValidator<DATA>>()
    /**
     * Consulted synchronously by getSelectable, while selectPreValidators run before an actual
     * select; one validator can sit in both lists depending on its flags.
     */
    private val selectableValidators = mutableListOf<IPreSelectValidator<DATA>>()
    private val selectPostValidators = mutableListOf<IPostSelectValidator<DATA>>()
    private val confirmValidators = mutableListOf<IConfirmValidator<DATA>>()

    /**
     * Mutated in place by updateSelectorConfigure and never reassigned, so behaviour flags read
     * elsewhere always see the latest builder changes.
     */
    private var selectorConfigure: MaterialSelectorConfigure = MaterialSelectorConfigure()
    /**
     * Remembers the last strategy that was published, so updateMultiSelectStrategyActual only
     * dispatches real changes.
     */
    private var lastMultiSelectStrategy: MultiSelectStrategy = selectorConfigure.multiSelectStrategy

    override fun getSupportMultiSelect(data: DATA): Boolean = supportMultiSelectActual(data)

    override fun getSelectIndex(data: DATA): Int = selectionListController.getSelectIndex(data)

    override fun getSelectState(data: DATA): MaterialSelectedState = selectedStateController.getSelectState(data)

    override fun getSelectionScrollPosition(): Int {
        // Index of the last selected item, or -1 when nothing is selected.
        return selectedList.size - 1
    }

    override val multiSelectStrategyChanged: LiveData<Pair<MultiSelectStrategy?, MultiSelectStrategy?>>
        get() = _multiSelectStrategyChanged

    val selectListChangedEvent: LiveData<List<DATA>>
        get() = _selectListChangedEvent

    override fun select(data: DATA) {
        // The synchronous gate runs before any coroutine; a rejected item never reaches the pre
        // validators.
        if (!selectedStateController.checkSelectable(data)) {
            return
        }

        launch {
            // Pre validators run with checkVisible = true here, unlike selectMultiple, which
            // passes false.
            val preValidated = isAllValidates(selectPreValidators, data, true)
            if (!preValidated) {
                return@launch
            }

            val supportMultiSelect = supportMultiSelectActual(data)
            // When the strategy excludes this item from multi-select, the item replaces the
            // current selection and a confirm is requested; otherwise it is appended.
            if (!supportMultiSelect) {
                selectSingleActual(data)
            } else {
                tryChangeSelectState(data, MaterialSelectedState.SELECTED)
            }
        }
    }

    override fun selectSingle(data: DATA) {
        // Skips already-selected items and ignores the multi-select strategy entirely, always
        // taking the single-select path.
        if (isSelected(data)) {
            return
        }

        launch {
            val preValidated = isAllValidates(selectPreValidators, data, true)
            if (!preValidated) {
                return@launch
            }

            selectSingleActual(data)
        }
    }

    override fun selectMultiple(list: List<DATA>): Flow<Int> {
        val newSelectionList = mutableListOf<DATA>()
        var interrupted = false
        // The flow is cold: nothing is validated or selected until a collector starts it, and each
        // collection reuses the same newSelectionList and interrupted captured above.
        val resultFlow = flow<Int> {
            list.forEach {
                // Checked before each item so that cancelling the collector stops the loop part
                // way. Stopping here counts as an interruption in onCompletion.
                coroutineContext[Job]?.let { job -> if (!job.isActive) { interrupted = true; return@flow } }
                val selectState = selectedStateController.getSelectState(it)
                // Items already selected are skipped and neither counted nor rolled back.
                if (selectState.isSelected) {
                    return@forEach
                }
                // The BooleanArray is destructured positionally: first is validity, second is
                // false only when a validator forces the whole batch to stop.
                val (isValid, notInterrupted) = isAllValidatesCheckingForceInterrupt(
                    selectPreValidators,
                    it,
                    false,
                    true
                )
                // 校验器要求强制中断多选时，停止选中后续元素
                if (!notInterrupted) {
                    interrupted = true
                    return@flow
                }
                // An invalid item is only skipped; later items are still tried.
                if (!isValid) {
                    return@forEach
                }

                // State is updated before the list insert, and the item is tracked in
                // newSelectionList so that a rollback and the final count cover exactly what this
                // run added.
                updateSelectState(it, MaterialSelectedState.SELECTED)
                addToSelectedList(it)
                newSelectionList.add(it)
            }
        }.onCompletion { throwable ->
            if (throwable != null || interrupted) {
                clearMultipleSelectedIfInterrupted(newSelectionList)
            }

            if (newSelectionList.isNotEmpty()) {
                dispatchChangesAfterPostValidations(newSelectionList)
                _selectionChanged.value = newSelectionList to MaterialSelectedState.SELECTED
            }
            // Emitted after any rollback, so an undone batch reports 0.
            emit(newSelectionList.size)
        }
        return resultFlow
    }

    override fun cancel(data: DATA) {
        // The synchronous cancel gate; items it rejects never reach either cancel path.
        if (!selectedStateController.checkCancelable(data)) {
            return
        }

        launch {
            val supportMultiSelect = supportMultiSelectActual(data)
            // Without multi-select support, cancelSingleActual decides based on
            // singleSelectBehavior.cancelable; with it, the item is removed from its list
            // position.
            if (!supportMultiSelect) {
                cancelSingleActual(data)
            } else {
                tryChangeSelectState(data, MaterialSelectedState.NON_SELECTED)
            }
        }
    }

    override fun cancelMultiple(list: List<DATA>): Flow<Int> {
        val cancelList = mutableListOf<DATA>()

        // Unlike selectMultiple, no validators run and nothing is rolled back; if the collector is
        // cancelled, the loop just stops and the items cancelled so far are still dispatched.
        val resultFlow = flow<Int> {
            list.forEach {
                coroutineContext[Job]?.let { job -> if (!job.isActive) return@flow }
                val selectState = selectedStateController.getSelectState(it)
                // Only selected items are cancelled and counted; the rest of the list is ignored.
                if (selectState.isSelected) {
                    updateSelectState(it, MaterialSelectedState.NON_SELECTED)
                    removeFromSelectedList(it)
                    cancelList.add(it)
                }
            }
        }.onCompletion {
            if (cancelList.isNotEmpty()) {
                dispatchChangesAfterPostValidations(cancelList)
                _selectionChanged.value = cancelList to MaterialSelectedState.NON_SELECTED
            }
            emit(cancelList.size)
        }

        return resultFlow
    }

    override fun changeSelectState(data: DATA, currentState: MaterialSelectedState) {
        // By default the state is toggled, so SELECTED leads to cancel and NON_SELECTED to select;
        // subclasses may override getChangedState.
        val state = getChangedState(data, currentState)
        if (state.isSelected) {
            select(data)
        } else {
            cancel(data)
        }
    }

    override fun observeSelectionConfirmed(): Observable<List<DATA>> = selectionConfirmSubject.hide()

    override val confirmEnable: LiveData<Boolean>
        get() = _confirmEnable

    /**
     * The underlying flag is true while the category is disabled; it is written only by
     * dispatchPostValidatorResult.
     */
    override fun selectDisabledEvent(categoryType: MaterialCategoryType): LiveData<Boolean> = selectDisabledMutableEvent(categoryType).distinctUntilChanged()

    override fun selectListChangedEvent(categoryType: MaterialCategoryType): LiveData<List<DATA>> {
        // Each call builds a new mapped LiveData that runs filterChangedList on every list-change
        // event.
        return selectListChangedEvent.map { filterChangedList(it, categoryType) }
    }

    override fun clearSelections(categoryType: MaterialCategoryType): Job {
        // The returned Job lets the caller wait for the clear or cancel it.
        return launch {
            clearSelectionsActual(categoryType)
        }
    }

    final override fun addPreSelectValidator(validator: IPreSelectValidator<DATA>) {
        // Routing follows the validator's two flags, and a validator with both flags goes into
        // both lists.
        if (validator.isSelectableCheckSupport) {
            selectableValidators.add(validator)
        }
        if (validator.isPreSelectCheckSupport) {
            selectPreValidators.add(validator)
        }
    }

    final override fun removePreSelectValidator(validator: IPreSelectValidator<DATA>) {
        // Removal reads the same flags, so they must not change between add and remove, or the
        // validator stays registered in one list.
        if (validator.isSelectableCheckSupport) {
            selectableValidators.remove(validator)
        }

        if (validator.isPreSelectCheckSupport) {
            selectPreValidators.remove(validator)
        }
    }

    final override fun addPostSelectValidator(validator: IPostSelectValidator<DATA>) {
        selectPostValidators.add(validator)
    }

    final override fun removePostSelectValidator(validator: IPostSelectValidator<DATA>) {
        selectPostValidators.remove(validator)
    }

    final override fun addConfirmValidator(validator: IConfirmValidator<DATA>) {
        confirmValidators.add(validator)
    }

    final override fun removeConfirmValidator(validator: IConfirmValidator<DATA>) {
        confirmValidators.remove(validator)
    }

    private suspend fun dispatchChangesAfterPostValidations(list: List<DATA>) {
        // Starts from ENABLE and ANDs each result field by field, so an empty validator list
        // leaves everything enabled. Example: (confirm true, video false, image true) and (true,
        // true, false) combine to (true, false, false).
        var confirmResult = IPostSelectValidator.Result.ENABLE
        selectPostValidators.forEach {
            // Each post validator sees the whole current selection, not just the changed list.
            val result = it.postCheck(
                selectedList,
                selectionListController.selectedImageList,
                selectionListController.selectedVideoList
            )
            confirmResult = IPostSelectValidator.Result(
                confirmResult.confirmEnable && result.confirmEnable,
                confirmResult.videoSelectEnable && result.videoSelectEnable,
                confirmResult.imageSelectEnable && result.imageSelectEnable
            )
        }
        // The list events go out before the disable flags are updated.
        dispatchSelectListChanged(list, confirmResult.confirmEnable)
        dispatchPostValidatorResult(confirmResult)
    }

    private fun dispatchPostValidatorResult(result: IPostSelectValidator.Result) {
        var changed = false
        // The call comes before "|| changed" so that both VIDEO and IMAGE are always updated;
        // reversing the operands would skip the IMAGE update once VIDEO had changed.
        changed = tryUpdateDisableState(selectDisabledMutableEvent(BuiltInMaterialType.VIDEO), !result.videoSelectEnable) || changed
        changed = tryUpdateDisableState(selectDisabledMutableEvent(BuiltInMaterialType.IMAGE), !result.imageSelectEnable) || changed

        if (changed) {
            // The ALL flag is flipped whenever either category changed; its value only signals a
            // change, and null counts as false, so the first flip sets it to true.
            selectDisabledMutableEvent(BuiltInMaterialType.ALL).let {
                it.value = !(it.value ?: false)
            }
        }
    }

    override fun requestConfirm() {
        launch {
            // toList passes a snapshot, so later selection edits don't alter the list being
            // validated and confirmed.
            requestConfirmActual(selectedList.toList())
        }
    }

    private fun dispatchSelectListChanged(list: List<DATA>, confirmEnable: Boolean) {
        // confirmEnable is set before the list event so observers of the list see the updated
        // flag; the full selection snapshot follows.
        _confirmEnable.value = confirmEnable
        _selectListChangedEvent.value = list

        dispatchSelectedListLiveData()
    }

    override fun preCheckValid(incoming: DATA, visible: Boolean, onChecked: (Boolean) -> Unit) {
        // Runs the pre validators on the main scope and reports through the callback instead of
        // returning, so the answer arrives later.
        launch {
            val checked = isAllValidates(selectPreValidators, incoming, visible)
            onChecked.invoke(checked)
        }
    }

    override fun preselect(list: List<DATA>) {
        preselectedList.clear()
        preselectedList.addAll(list)
    }

    override fun getPreselected(data: DATA): Boolean = preselectedList.contains(data)

    override fun getSelectable(data: DATA): Boolean {
        // With any selectable validators present, runBlocking blocks the calling thread until they
        // finish; otherwise the per-category disabled flag decides.
        if (selectableValidators.isNotEmpty()) {
            return runBlocking {
                isAllValidates(selectableValidators, data, false)
            }
        }
        return if (isVideo(data)) {
            // A flag never set (null) counts as selectable; true (disabled) gives false.
            selectDisabledMutableEvent(BuiltInMaterialType.VIDEO).value?.let { !it } ?: true
        } else {
            selectDisabledMutableEvent(BuiltInMaterialType.IMAGE).value?.let { !it } ?: true
        }
    }

    override val selectedMaterials: LiveData<List<DATA>>
        get() = _selectedMaterials

    override val selectionChanged: LiveData<Pair<List<DATA>, MaterialSelectedState>>
        get() = _selectionChanged

    private fun updateSelectState(data: DATA, targetState: MaterialSelectedState): MaterialSelectedState {
        // Delegates to the state controller; the list itself is not touched here.
        return if (targetState.isSelected) {
            selectedStateController.selectAndGetState(data)
        } else selectedStateController.cancelAndGetState(data)
    }

    override fun updateSelectorConfigure(newOnly: Boolean, builder: MaterialSelectorConfigure.() -> Unit) {
        val configure = selectorConfigure
        // The builder edits the live configure object, and only a changed multiSelectStrategy is
        // published; other fields simply apply on their next read.
        builder.invoke(configure)
        updateMultiSelectStrategyActual(configure.multiSelectStrategy, newOnly)
    }

    private fun updateMultiSelectStrategyActual(strategy: MultiSelectStrategy, newOnly: Boolean) {
        val oldStrategy = lastMultiSelectStrategy
        // Setting the same strategy again publishes nothing.
        if (oldStrategy == strategy) {
            return
        }
        lastMultiSelectStrategy = strategy
        if (newOnly) {
            _multiSelectStrategyChanged.value = strategy to null
        } else {
            _multiSelectStrategyChanged.value = oldStrategy to strategy
        }
    }

    abstract fun provideSelectedStateController(): IMaterialSelectedStateController<DATA>

    abstract fun provideSelectionListController(): IMaterialSelectionListController<DATA>

    abstract fun filterChangedList(rawList: List<DATA>, categoryType: MaterialCategoryType): List<DATA>

    val selectedList: List<DATA>
        get() = selectionListController.getSelectionList()

    fun isSelected(data: DATA): Boolean = getSelectState(data).isSelected

    override fun moveSelection(from: Int, to: Int, isReleased: Boolean, dispatchChangeOnMoved: Boolean) {
        // Negative indices are ignored without any dispatch.
        if (from < 0 || to < 0) {
            return
        }

        // When released, the list is not edited again: the current list and the move change are
        // only dispatched.
        if (isReleased) {
            dispatchSelectedListLiveData()
            dispatchSelectionMovedChange(from, to)
        } else {
            // Example: [a, b, c] moved from 0 to 2 removes a, giving [b, c], then inserts it at 2,
            // giving [b, c, a].
            val data = removeFromSelectedList(from)
            addToSelectedList(data, position = to)
            dispatchSelectedListLiveData()
            if (dispatchChangeOnMoved) {
                dispatchSelectionMovedChange(from, to)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the main-scope job, so launched selects, cancels and confirms that have not
        // finished stop.
        coroutineContext[Job]?.cancel()
    }

    private suspend fun tryChangeSelectState(data: DATA, targetState: MaterialSelectedState) {
        // List edits go through the callback passed to the overridable
        // getChangedSelectionsIndexed; state is updated afterwards, and post validation covers
        // only the items it returned.
        val newSelection = getChangedSelectionsIndexed(targetState.isSelected, data) { addData, removeIndex ->
            addData?.let { (d, position) -> addToSelectedList(d, position) }
            if (removeIndex >= 0) {
                removeFromSelectedList(removeIndex)
            }
        }
        updateSelectState(data, targetState)
        dispatchChangesAfterPostValidations(newSelection)
        _selectionChanged.value = listOf(data) to targetState
    }

    private fun clearSelectedList(categoryType: MaterialCategoryType): List<DATA> {
        // State is cleared before the list; the list controller returns the removed items, which
        // are then dispatched.
        selectedStateController.clearSelectState(categoryType)
        return selectionListController.clearSelectionList(categoryType)
    }

    private suspend fun clearSelectionsActual(categoryType: MaterialCategoryType) {
        val invalidSelection = clearSelectedList(categoryType)
        dispatchChangesAfterPostValidations(invalidSelection)
        _selectionChanged.value = invalidSelection to MaterialSelectedState.NON_SELECTED
    }

    private fun supportMultiSelectActual(data: DATA): Boolean {
        // With VIDEO only videos multi-select and images take the single path; IMAGE is the
        // reverse.
        return when (selectorConfigure.multiSelectStrategy) {
            MultiSelectStrategy.ALL -> true
            MultiSelectStrategy.VIDEO -> isVideo(data)
            MultiSelectStrategy.IMAGE -> !isVideo(data)
            MultiSelectStrategy.NON -> false
        }
    }

    /**
     * Removes by item and reports whether it was found; the Int overload removes by index and
     * returns the removed item.
     */
    private fun removeFromSelectedList(data: DATA): Boolean {
        return selectionListController.remove(data)
    }

    private fun removeFromSelectedList(position: Int): DATA {
        return selectionListController.removeAt(position)
    }

    /**
     * The default -1 means append to the end.
     */
    private fun addToSelectedList(data: DATA, position: Int = -1) {
        if (position >= 0) {
            selectionListController.add(data, position)
        } else {
            selectionListController.add(data)
        }
    }

    private fun tryUpdateDisableState(liveData: MutableLiveData<Boolean>, disabled: Boolean): Boolean {
        val preValue = liveData.value
        // A null value counts as "not disabled": null with false writes nothing, and null with
        // true writes true. Example: false then true returns true; true then true returns false.
        val isChanged = (preValue == null && disabled) || (preValue != null && preValue != disabled)
        if (isChanged) {
            liveData.value = disabled
        }
        return isChanged
    }

    private fun selectDisabledMutableEvent(categoryType: MaterialCategoryType): MutableLiveData<Boolean> {
        // getOrPut returns the same LiveData for a category every time, so the internal writes and
        // the public disabled events share it.
        return selectEnableEventMap.getOrPut(categoryType) { MutableLiveData() }
    }

    /**
     * 获取本次选中状态变化涉及的元素，并通过 [addWithPosition] 更新选中列表
     */
    open fun getChangedSelectionsIndexed(
        isSelected: Boolean,
        data: DATA,
        addWithPosition: (Pair<DATA, Int>?, Int) -> Unit
    ): List<DATA> {
        // The callback takes (item, insert position) to add, using -1 to append, and an index to
        // remove, where -1 means no removal.
        val newSelection = mutableListOf<DATA>()

        if (isSelected) {
            newSelection.add(data)
            addWithPosition.invoke(data to -1, -1)
            return newSelection
        } else {
            // An item not found in the list yields an empty result and no removal.
            val position = selectionListController.getSelectIndex(data)
            if (position >= 0) {
                // The item is read before the callback removes it, while its index is still valid.
                newSelection.add(selectedList[position])
                addWithPosition.invoke(null, position)
            }
            return newSelection
        }
    }

    private fun dispatchSelectedListLiveData() {
        // toList hands observers a separate copy, so later edits to the controller's list don't
        // change what they already received.
        _selectedMaterials.value = selectedList.toList()
    }

    private fun dispatchSelectionMovedChange(from: Int, to: Int) {
        // By default this returns null, so moves publish no list-change event unless a subclass
        // overrides getChangedSelectionsOnMoved.
        val newSelection = getChangedSelectionsOnMoved(from, to)
        if (newSelection != null) {
            _selectListChangedEvent.value = newSelection
        }
    }

    open fun getChangedSelectionsOnMoved(from: Int, to: Int): List<DATA>? = null

    /**
     * 在多项选中过程中，如果被中断，需要把新选中的重置为未选中状态
     */
    private fun clearMultipleSelectedIfInterrupted(
        newSelection: MutableList<DATA>
    ) {
        // Rollback happens only when the configure asks for it; otherwise a partial batch stays
        // selected.
        if (!selectorConfigure.selectMultipleBehavior.cancelSelectedIfSelectMultipleInterrupted) {
            return
        }

        val overFlowCount = newSelection.size
        // Removes from the end of the list once per new item, because this batch appended its
        // items in order. Example: [x] plus new [a, b] gives [x, a, b], and two removals leave
        // [x].
        repeat(overFlowCount) {
            updateSelectState(
                newSelection[it],
                MaterialSelectedState.NON_SELECTED
            )
            removeFromSelectedList(selectedList.size - 1)
        }
        newSelection.clear()
    }

    private suspend fun isAllValidates(
        validators: List<IPreSelectValidator<DATA>>,
        incoming: DATA,
        checkVisible: Boolean
    ): Boolean {
        // The force-interrupt signal is not requested, so only validity is returned.
        return isAllValidatesCheckingForceInterrupt(validators, incoming, checkVisible, false).first()
    }

    /**
     * @return 第一个元素表示 [incoming] 是否合法，第二个元素为 false 时表示强制中断多选检测
     */
    private suspend fun isAllValidatesCheckingForceInterrupt(
        validators: List<IPreSelectValidator<DATA>>,
        incoming: DATA,
        checkVisible: Boolean,
        checkingForceInterrupt: Boolean
    ): BooleanArray {
        // Validators run in registration order and stop at the first failure; an empty list counts
        // as valid.
        validators.forEach {
            val result = it.preCheck(
                incoming,
                selectedList,
                selectionListController.selectedImageList,
                selectionListController.selectedVideoList,
                checkVisible
            )
            if (!result) {
                // A force interrupt is reported only when the caller asked for it and the failing
                // validator requests it.
                return if (checkingForceInterrupt && it.isForceInterruptSelectMultiple()) {
                    booleanArrayOf(false, false)
                } else {
                    booleanArrayOf(false, true)
                }
            }
        }
        return booleanArrayOf(true, true)
    }

    open fun getChangedState(data: DATA, currentState: MaterialSelectedState): MaterialSelectedState {
        return currentState.toggle()
    }

    private suspend fun selectSingleActual(data: DATA) {
        // When selectable, the item at index 0 is replaced. Example: [a] selecting b unselects a
        // and appends b, giving [b], and post validation gets [a, b]. No selectionChanged event is
        // sent on this path.
        if (selectorConfigure.singleSelectBehavior.selectable) {
            val unselected = if (selectedList.isNotEmpty()) removeFromSelectedList(0) else null
            val newSelectionList = mutableListOf<DATA>()

            unselected?.let {
                updateSelectState(it, MaterialSelectedState.NON_SELECTED)
                newSelectionList.add(it)
            }
            updateSelectState(data, MaterialSelectedState.SELECTED)
            newSelectionList.add(data)

            addToSelectedList(data)
            dispatchChangesAfterPostValidations(newSelectionList)
        }

        // A confirm is requested with only this item, even when the selection was not updated.
        requestConfirmActual(listOf(data))
    }

    private suspend fun cancelSingleActual(data: DATA) {
        // When the configure forbids single-select cancelling, nothing changes and nothing is
        // dispatched.
        if (!selectorConfigure.singleSelectBehavior.cancelable) {
            return
        }
        // The cancelled item itself is removed from the selection list.
        removeFromSelectedList(data)
        updateSelectState(data, MaterialSelectedState.NON_SELECTED)

        // No selectionChanged event is sent on this path.
        dispatchChangesAfterPostValidations(listOf(data))
    }

    private suspend fun requestConfirmActual(list: List<DATA>) {
        var valid = true
        // The first failing confirm validator stops the loop; with none registered, every list is
        // confirmed.
        for (v in confirmValidators) {
            if (!v.check(list, selectionListController.selectedImageList, selectionListController.selectedVideoList)) {
                valid = false
                break
            }
        }

        if (valid) {
            selectionConfirmSubject.onNext(list)
        }
    }
}
