/*
 * Panel view model for transitions, obtained once per activity through the shared factory. Its
 * config is looked up by class in InnerEffectOneConfigList and is null if that entry is missing or
 * of another type. transitionSelectEvent delivers the chosen UITransitionItem to observers.
 */
package com.volcengine.effectone.editorui.transition

import androidx.fragment.app.FragmentActivity
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.event.NextLiveData
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class TransitionViewModel(activity: FragmentActivity) : BasePanelViewModel<TransitionUIConfig>(activity) {

    companion object {
        fun get(activity: FragmentActivity): TransitionViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, TransitionViewModel::class.java)
        }
    }

    override val uiConfig =
        InnerEffectOneConfigList.configMap[TransitionUIConfig::class.java] as? TransitionUIConfig


    val transitionSelectEvent = NextLiveData<UITransitionItem>()

}
