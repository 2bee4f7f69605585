/*
 * Keeps the original and recorded volumes captured when the volume panel opens, so they can be
 * written back on cancel. Both are exposed as read-only LiveData, hold null until
 * updateEnterVolume first runs, and are always replaced together.
 */
package com.volcengine.effectone.editorui.audiofilter.volume

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class AudioVolumeViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    companion object {
        const val TAG = "AudioVolumeViewModel"
        fun get(fragmentActivity: FragmentActivity): AudioVolumeViewModel {
            // Obtained through the shared factory for the given activity.
            return EffectOneViewModelFactory.getViewModel(fragmentActivity, AudioVolumeViewModel::class.java)
        }
    }

    private val _enterOriginalVolume = MutableLiveData<Float>()

    val enterOriginalVolume: LiveData<Float> = _enterOriginalVolume

    private val _enterRecordVolume = MutableLiveData<Float>()

    val enterRecordVolume: LiveData<Float> = _enterRecordVolume

    fun updateEnterVolume(
        enterOriginalVolume: Float,
        enterRecordVolume: Float
    ) {
        // LiveData.value may only be set on the main thread.
        _enterOriginalVolume.value = enterOriginalVolume
        _enterRecordVolume.value = enterRecordVolume
    }

}
