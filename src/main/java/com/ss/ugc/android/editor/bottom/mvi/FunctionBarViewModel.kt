package com.ss.ugc.android.editor.bottom.mvi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import editor.bottompanel.PanelItem

/**
 * The editor's function bar state, one per activity: the root items, the item whose sub items are
 * shown ([currentItem], null at the root), the item clicked, and an item whose look changed
 * ([updateItemState]).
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
    var currentItem: PanelItem? = null
    val isRootState get() = currentItem == null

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
