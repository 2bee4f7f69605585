/*
 * Holds LiveData that links the recording UI parts. It carries root visibility, the selected mode
 * item, Unit-typed triggers for clicks, stopping and the first frame, and the final clip list that
 * finishRecord publishes.
 */
package com.volcengine.effectone.recorderui.viewmodel

import com.volcengine.effectone.widget.IEOModelItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.volcengine.effectone.recordersdk.base.RecordMediaItem
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class RecordUIViewModel(activity: FragmentActivity) : BaseViewModel(activity) {
    companion object {
        fun get(activity: FragmentActivity): RecordUIViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                RecordUIViewModel::class.java
            )
        }
    }

    val rootViewVisible = MutableLiveData<Boolean>()
    val recordModelLiveData = MutableLiveData<IEOModelItem?>()

    val finishLiveData = MutableLiveData<List<RecordMediaItem>>()
    /**
     * Unit values carry no data; each value set on these is only a signal to observers.
     */
    val performClickSpeedItem = MutableLiveData<Unit>()
    val performClickRecordButton = MutableLiveData<Unit>()
    val stopRecord = MutableLiveData<Unit>()
    val firstFrameSet = MutableLiveData<Unit>()

    /**
     * Uses setValue, so it must run on the main thread; observers receive the clip list right
     * away.
     */
    fun finishRecord(clips: List<RecordMediaItem>) {
        finishLiveData.value = clips
    }
}
