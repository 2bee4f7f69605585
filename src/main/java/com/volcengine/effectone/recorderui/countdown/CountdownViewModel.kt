/*
 * Holds the countdown state that the overlay and other UI read and write: the selected duration
 * (3-second mode by default), flags for the preview and the finished countdown, and the
 * record-time limit. It also looks up the panel's UI config in the global config map.
 */
package com.volcengine.effectone.recorderui.countdown

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.recordersdk.base.CountdownMode
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class CountdownViewModel(activity: FragmentActivity) : BasePanelViewModel<CountdownUIConfig>(activity) {

    /**
     * This is null when no entry exists for the class or when the entry is not a
     * CountdownUIConfig.
     */
    override val uiConfig: CountdownUIConfig? =
        InnerEffectOneConfigList.configMap[CountdownUIConfig::class.java] as? CountdownUIConfig

    val countdownSelectMode = MutableLiveData<Long>().apply {
        value = CountdownMode.COUNTDOWN_3S.value
    }

    val countdownPreviewStarted = MutableLiveData<Boolean>().apply { value = false }

    val countdownStarted = MutableLiveData<Boolean>().apply { value = false }

    /**
     * There is no initial value, and the fragment treats null as 0.
     */
    val countdownRecordTime = MutableLiveData<Long>()

    companion object {
        // The factory's result is cast unchecked, so it must return a CountdownViewModel.
        operator fun get(activity: FragmentActivity): CountdownViewModel {
            return EffectOneViewModelFactory.getViewModel(activity,
                CountdownViewModel::class.java
            ) as CountdownViewModel
        }
    }

}
