package com.ss.ugc.android.editor.bottom.mvi

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import editor.bottompanel.PanelItem

/** The editor's function bar state, one per activity: an item whose look changed goes to [updateItemState]. */
class FunctionBarViewModel : ViewModel() {
    @JvmField
    val updateItemState = MutableLiveData<PanelItem>()

    fun updateItem(item: PanelItem) {
        updateItemState.value = item
    }

    companion object {
        @JvmStatic
        fun get(activity: FragmentActivity): FunctionBarViewModel =
            ViewModelProvider(activity)[FunctionBarViewModel::class.java]
    }
}
