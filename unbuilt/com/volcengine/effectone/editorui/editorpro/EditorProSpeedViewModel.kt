package com.volcengine.effectone.editorui.editorpro

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.getSegmentAbsSpeed
import com.volcengine.easyeditor.utils.isBGMTrack
import com.volcengine.easyeditor.utils.isSoundTrack
import com.volcengine.effectone.editorui.editorpro.event.EditorSeekEvent
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.event.OneLiveDataBus
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory


class EditorProSpeedViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    /**
     * 是否点击了应用到所有
     */
    private var isApplyToAllClicked = false

    private var selectedTrack: NLETrack? = null

    private var selectedTrackSlot: NLETrackSlot? = null

    private val _currentSegmentSpeed = MutableLiveData<Float>()

    private var currentSegmentInitSpeed = 1.0f

    private val _isBGMSlot = MutableLiveData<Boolean?>()

    private val rootViewModel = EditorRootViewModel.get(activity)
    private val editorProViewModel = EditorProViewModel.get(activity)

    init {
        //对selectedTrackLiveData进行观察
        editorProViewModel.selectedTrackLiveData.observe(activity) {
            selectedTrack = it
            // A null track posts null, not false.
            _isBGMSlot.postValue(it?.isBGMTrack())
        }
        //对selectedTrackSlotLiveData进行观察
        editorProViewModel.selectedTrackSlotLiveData.observe(activity) {
            selectedTrackSlot = it
            // 当前正在编辑的 slot 改变了，更新当前的 speed 显示
            var speed = 1.0f
            // With no slot or no speedApi, the display falls back to 1.0.
            if (it != null) {
                speed = rootViewModel.editorManager.speedApi?.getSpeed(it.uuid)
                    ?: 1.0f
            }
            _currentSegmentSpeed.postValue(speed)
        }
    }

    companion object {
        const val TAG = "EditorProSpeedViewModel"

        operator fun get(activity: FragmentActivity): EditorProSpeedViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                EditorProSpeedViewModel::class.java
            )
        }

    }

    /**
     * Only main, BGM and sound-effect tracks get a speed change. Any other selected track still
     * sets the flag, pauses and seeks.
     */
    fun applyToAllSegmentSpeed(speed: Float) {
        selectedTrack?.let { track ->
            isApplyToAllClicked = true
            if (track.mainTrack) { // 主轨
                rootViewModel.editorManager.speedApi?.updateMainTrackSpeed(
                    speed,
                    CommitLevel.COMMIT
                )
            } else {
                if (track.isBGMTrack()) {
                    // BGM
                    rootViewModel.editorManager.speedApi?.updateBGMSpeed(
                        speed,
                        CommitLevel.COMMIT
                    )
                } else if (track.isSoundTrack()) {
                    // 音效
                    rootViewModel.editorManager.speedApi?.updateSoundEffectSpeed(
                        speed,
                        CommitLevel.COMMIT
                    )
                }
            }
            val player = rootViewModel.editorManager.playerApi
            if (player?.isPlaying == true) {
                rootViewModel.editorManager.playerApi?.pause()
            }
            // After pausing, seek to the selected slot's start so the new speed shows from there.
            selectedTrackSlot?.let {
                OneLiveDataBus.with<EditorSeekEvent>().postValue(
                    EditorSeekEvent(
                        it.startTime,
                        NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek
                    )
                )
            }
        }
    }


    /**
     * Undoes a preview: resets the head, drops the play range set by updateCurrentSegmentSpeed and
     * stops playback.
     */
    fun cancelUpdateCurrentSegmentSpeed() {
        rootViewModel.editorManager.resetHead()
        rootViewModel.editorManager.playerApi?.cancelPlayRange()
        rootViewModel.editorManager.playerApi?.pause()
    }

    fun confirmCurrentSegmentSpeed(speed: Float) {
        selectedTrackSlot?.apply {
            // The speed is written only when the slot's current absolute speed differs from the
            // value saved by initCurrentSegmentSpeed, or apply-to-all was clicked. If
            // getSegmentAbsSpeed returns null, nothing is written.
            getSegmentAbsSpeed()?.toFloat()?.let { initSpeed ->
                if (currentSegmentInitSpeed != initSpeed || isApplyToAllClicked) {
                    // 只有速度变化了，或者点击了应用到所有，才设置
                    rootViewModel.editorManager.speedApi?.updateSpeedBySlot(
                        this,
                        speed,
                        CommitLevel.DONE
                    )
                }
            }
        }
    }

    fun getCurrentSegmentSpeed(): LiveData<Float> {
        return _currentSegmentSpeed
    }

    /**
     * Records the starting speed and clears the apply-to-all flag that confirmCurrentSegmentSpeed
     * checks.
     */
    fun initCurrentSegmentSpeed(speed: Float) {
        currentSegmentInitSpeed = speed
        isApplyToAllClicked = false
    }

    fun isBGMSlot(): LiveData<Boolean?> {
        return _isBGMSlot
    }


    /**
     * Preview step: reset the head, commit the new speed, then play just this slot's startTime to
     * endTime range.
     */
    fun updateCurrentSegmentSpeed(speed: Float) {
        selectedTrackSlot?.let { slot ->
            rootViewModel.editorManager.resetHead()
            rootViewModel.editorManager.speedApi?.updateSpeedBySlot(
                slot,
                speed,
                CommitLevel.COMMIT
            )
            // 再播放这个时间段
            rootViewModel.editorManager.playerApi?.playRange(slot.startTime, slot.endTime)
        }
    }

}
