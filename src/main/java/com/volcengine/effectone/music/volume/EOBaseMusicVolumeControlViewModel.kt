/*
 * Holds the volume panel's shared state. The panel writes each slider's released value into the
 * two intensity LiveData, and get returns whatever instance the factory supplies for an activity.
 * Nothing here writes the two NextLiveData events.
 */
package com.volcengine.effectone.music.volume

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.volcengine.effectone.event.NextLiveData
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class EOBaseMusicVolumeControlViewModel(activity: FragmentActivity) : BaseViewModel(activity) {
    companion object {
        fun get(activity: FragmentActivity): EOBaseMusicVolumeControlViewModel {
            // The cast throws if the factory returns a different type.
            return EffectOneViewModelFactory.getViewModel(activity,
                EOBaseMusicVolumeControlViewModel::class.java
            ) as EOBaseMusicVolumeControlViewModel
        }
    }


    val showVolumeControlViewEvent = NextLiveData<Boolean>()

    val originalSoundVolumeIntensity = MutableLiveData<Int>()
    val musicVolumeIntensity = MutableLiveData<Int>()

    val clickBackEvent = NextLiveData<Boolean>()
}
