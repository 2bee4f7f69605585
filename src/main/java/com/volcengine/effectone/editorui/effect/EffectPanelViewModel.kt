/*
 * Provides one effect panel view model per activity through the shared factory. It exposes the
 * panel config looked up by class in the global config map, a plain item list, and LiveData for
 * hiding the panel and for its scale state.
 */
package com.volcengine.effectone.editorui.effect

import com.volcengine.effectone.editorui.helper.PanelScaleState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class EffectPanelViewModel(activity: FragmentActivity) :
    BasePanelViewModel<EffectPanelUIConfig>(activity) {

    companion object {
        const val TAG = "RootViewModel"
        fun get(activity: FragmentActivity): EffectPanelViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                EffectPanelViewModel::class.java
            )
        }
    }

    /**
     * Null when the map has no entry for this class or its entry is not an EffectPanelUIConfig.
     */
    override val uiConfig: EffectPanelUIConfig? =
        InnerEffectOneConfigList.configMap[EffectPanelUIConfig::class.java] as? EffectPanelUIConfig

    val itemList = mutableListOf<EffectItemWrapper>()

    val hideEffectPanel = MutableLiveData<Unit>()

    val effectPanelState = MutableLiveData<PanelScaleState>()

}
