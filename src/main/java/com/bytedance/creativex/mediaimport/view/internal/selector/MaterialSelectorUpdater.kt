/*
 * Turns a material selector view model and a preview pager view model into two LiveData streams
 * about the item the pager is currently showing. After init() registers observers on both models,
 * a change in either can lead to onSelectorUpdate for the current page item. That call publishes
 * the item's old-to-new selection index and its selection state. changeCurrentSelectState and
 * getPageSelectState read the same current item from the pager's selectedPage value, so with no
 * page shown the first does nothing.
 */
package com.bytedance.creativex.mediaimport.view.internal.selector

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.creativex.mediaimport.preview.internal.IPreviewPagerViewModel
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorUpdater
import com.bytedance.creativex.mediaimport.view.internal.IMaterialSelectorViewModel
import com.bytedance.creativex.mediaimport.view.internal.MaterialSelectedState

class MaterialSelectorUpdater<DATA>(
    private val lifecycleOwner: LifecycleOwner,
    private val selectorViewModel: IMaterialSelectorViewModel<DATA>?,
    private val pagerViewModel: IPreviewPagerViewModel<DATA>?,
    // By default the current page item is matched by identity
    private val isCurrentPageSelected: (currentItem: DATA?, pageData: DATA) -> Boolean =
        { currentItem, pageData -> currentItem === pageData }
) :
    IMaterialSelectorUpdater<DATA> {

    // Emits (index of the item in the selection, its state, the item), with the index set to -1
    // when there is no selector view model.
    override val selectorUpdate: LiveData<Triple<Int, MaterialSelectedState, DATA>>
        get() = _selectorUpdate
    private val _selectorUpdate = MutableLiveData<Triple<Int, MaterialSelectedState, DATA>>()

    // Holds (previous index, new index), where the previous index is the second value of the last
    // pair, or -1 before the first one.
    private val _selectionChanged = MutableLiveData<Pair<Int, Int>>()

    override val selectionChanged: LiveData<Pair<Int, Int>>
        get() = _selectionChanged

    // Call this once after construction, because each call adds a fresh pair of observers.
    fun init() {
        initObserver(lifecycleOwner)
    }

    // Returns null when there is no pager view model or no page value yet.
    private fun getCurrentPageItem(): DATA? {
        return pagerViewModel?.selectedPage?.value?.first
    }

    private fun initObserver(lifecycleOwner: LifecycleOwner) {
        selectorViewModel?.let {
            it.selectedMaterials.observe(lifecycleOwner, MaterialSelectorChangeObserver(this, 0))
        }
        pagerViewModel?.let {
            it.selectedPage.observe(lifecycleOwner, MaterialSelectorChangeObserver(this, 1))
        }
    }

    private fun onSelectorUpdate(currentItem: DATA) {
        val currentIndex = selectorViewModel?.getSelectIndex(currentItem) ?: -1
        // Example: the last pair was (-1, 3) and the item now sits at index 1, so the next pair is
        // (3, 1).
        val prevSelectIndex = _selectionChanged.value?.second ?: -1

        // This uses synchronous setValue, so selectionChanged observers run before selectorUpdate
        // changes, and it must run on the main thread.
        _selectionChanged.value = Pair(prevSelectIndex, currentIndex)

        val state = selectorViewModel?.getSelectState(currentItem) ?: MaterialSelectedState.NON_SELECTED
        _selectorUpdate.value = Triple(
            currentIndex, state, currentItem
        )
    }

    override fun changeCurrentSelectState() {
        getCurrentPageItem()?.let { selectorViewModel?.changeSelectState(it) }
    }

    // Compares data against the pager's current item using isCurrentPageSelected, which matches by
    // identity by default. It does not ask the selector model.
    override fun getPageSelectState(data: DATA): MaterialSelectedState {
        val currentSelectState = if (isCurrentPageSelected(getCurrentPageItem(), data)) {
            MaterialSelectedState.SELECTED
        } else {
            MaterialSelectedState.NON_SELECTED
        }
        return currentSelectState
    }

    companion object {
        @JvmStatic
        fun <DATA> onSelectedMaterialsChanged(updater: MaterialSelectorUpdater<DATA>, list: List<DATA>?) {
            // Recomputes for the current page item, whatever the list holds, and does nothing
            // while no page is shown.
            updater.getCurrentPageItem()?.let { item -> updater.onSelectorUpdate(item) }
        }

        @JvmStatic
        fun <DATA> onSelectedPageChanged(updater: MaterialSelectorUpdater<DATA>, value: Pair<DATA, Int>?) {
            // Uses only the item from the pair and ignores the page position.
            value?.let { (currentItem, _) ->
                updater.onSelectorUpdate(currentItem)
            }
        }
    }
}
