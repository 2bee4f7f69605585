/*
 * Holds the state of the duet panel. It finds its RecorderDuetUIConfig in InnerEffectOneConfigList
 * and keeps the list of duet items, the current layout as LiveData, a switch-layout signal and a
 * default-loaded flag. defaultSelectedDuetItem combines the config's default-items callback with
 * defaultDuetIndex to pick the starting layout.
 */
package com.volcengine.effectone.recorderui.duet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.data.emptyResourceItem
import com.volcengine.effectone.recordersdk.base.DuetLayoutType
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class DuetViewModel(activity: FragmentActivity) :
    BasePanelViewModel<RecorderDuetUIConfig>(activity) {

    companion object {
        /**
         * The instance comes from EffectOneViewModelFactory for this activity and is cast to
         * DuetViewModel.
         */
        fun get(activity: FragmentActivity): DuetViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                DuetViewModel::class.java
            ) as DuetViewModel
        }
    }

    /**
     * This is null when no duet config is registered. In that case the default index falls back to
     * 0 and no default callback exists.
     */
    override val uiConfig: RecorderDuetUIConfig? =
        InnerEffectOneConfigList.configMap[RecorderDuetUIConfig::class.java] as? RecorderDuetUIConfig

    val currentDuetLayout: MutableLiveData<RecorderDuetItem?> =
        MutableLiveData<RecorderDuetItem?>()

    val duetList = mutableListOf<RecorderDuetItem>()

    /**
     * Each posted Unit works only as a signal and carries no data.
     */
    val performSwitchLayout = MutableLiveData<Unit>()

    var defaultDuetLoaded = false


    fun defaultSelectedDuetItem(): RecorderDuetItem {
        // Only the sub items of the first returned resource are used. Without a callback, a single
        // emptyResourceItem stands in for them.
        val defaultDuetItems = uiConfig?.defaultDuetAction?.invoke()

        val duetResItems = defaultDuetItems?.first()?.subItems ?: listOf(emptyResourceItem())
        val defaultIndex = defaultDuetIndex
        // An out-of-range index falls back to the first entry. For example, index 3 with two sub
        // items returns item 0.
        return if (defaultIndex < duetResItems.size) {
            duetResItems[defaultIndex]
        } else {
            duetResItems.first()
        }.toDuetItem()
    }

    val defaultDuetIndex: Int
        get() = uiConfig?.defaultDuetIndex ?: 0


}
