package com.ss.ugc.android.editor.bottom.mvi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import editor.bottompanel.PanelItem
import events.CollapseChildren
import events.ExpandChild
import events.InsertItemEvent
import events.ReplaceItemEvent
import intents.SelectItemIntent

/**
 * The editor's function bar state, one per activity: the root items, the item whose sub items are
 * shown ([currentItem], null at the root), the item clicked, and an item whose look changed
 * ([updateItemState]), or that goes into, leaves or takes the place of one in the shown list.
 */
class FunctionBarViewModel : ViewModel() {
    @JvmField
    val updateItemState = MutableLiveData<PanelItem>()
    val rootFuncListState = MutableLiveData<List<PanelItem>>()

    /** The shown item with its index among the root items. */
    val expendChildListState = MutableLiveData<Pair<Int?, PanelItem?>>()
    val funcItemClickState = MutableLiveData<PanelItem>()
    val backToRootStateChanged = MutableLiveData<Boolean>()
    val backIconClickState = MutableLiveData<PanelItem?>()
    val insertItemState = MutableLiveData<InsertItemEvent>()
    val removeItemState = MutableLiveData<PanelItem>()
    val replaceItemState = MutableLiveData<ReplaceItemEvent>()
    var currentItem: PanelItem? = null

    /** The tag of the item whose sub items the bar shows expanded, or null. */
    var expandedTag: String? = null
    val isRootState get() = currentItem == null

    /**
     * What the bar's views ask: a tap on an item (or on the back button, which names the shown
     * item) and the item whose sub items show expanded.
     */
    fun dispatch(action: Any) {
        when (action) {
            is SelectItemIntent -> {
                val item = action.item
                if (item == null || item === currentItem) backIconClickState.value = item else funcItemClickState.value = item
            }
            is ExpandChild -> expandedTag = action.tag
            is CollapseChildren -> expandedTag = null
        }
    }

    fun updateItem(item: PanelItem) {
        updateItemState.value = item
    }

    fun setRootFunctionList(items: List<PanelItem>) {
        currentItem = null
        rootFuncListState.value = items
    }

    fun showChildList(item: PanelItem, index: Int?) {
        currentItem = item
        expendChildListState.value = Pair(index, item)
    }

    fun backToRoot() {
        currentItem = null
        rootFuncListState.value = rootFuncListState.value
        backToRootStateChanged.value = true
    }

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): FunctionBarViewModel =
            ViewModelProvider(activity)[FunctionBarViewModel::class.java]
    }
}
