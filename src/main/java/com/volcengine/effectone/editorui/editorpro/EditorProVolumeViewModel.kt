/*
 * Turns volume-slider actions on the pro editor's selected track or slot into audio edits with
 * preview playback. Two observers on EditorProViewModel cache the selected track and slot, then
 * republish the slot's volume and the BGM flag. Live changes commit at COMMIT level and replay the
 * slot's range. Confirm writes a DONE edit, while cancel resets the editor head and stops
 * playback. initCurrentSegmentVolume should start each session, because it sets the baseline that
 * confirm checks.
 */
package com.volcengine.effectone.editorui.editorpro

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.nle.editor_jni.NLESegmentAudio
import com.bytedance.ies.nle.editor_jni.NLETrack
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.easyeditor.utils.getVolume
import com.volcengine.easyeditor.utils.isBGMTrack
import com.volcengine.easyeditor.utils.isSoundTrack
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class EditorProVolumeViewModel(activity: FragmentActivity) : BaseViewModel(activity) {

    companion object {
        const val TAG = "EditorProVolumeViewModel"
        fun get(activity: FragmentActivity): EditorProVolumeViewModel {
            return EffectOneViewModelFactory.getViewModel(activity, EditorProVolumeViewModel::class.java) as EditorProVolumeViewModel
        }
    }

    /**
     * Set by applyToAllSegmentVolume and cleared by initCurrentSegmentVolume; it makes confirm
     * commit even when the slot's volume equals the baseline.
     */
    private var isApplyToAllClicked = false
    private var selectedTrack: NLETrack? = null
    private var selectedTrackSlot: NLETrackSlot? = null
    private val _currentSegmentVolume = MutableLiveData<Float?>()
    /**
     * Baseline that confirmCurrentSegmentVolume compares with the slot's stored volume to decide
     * whether a DONE commit is needed.
     */
    private var currentSegmentInitVolume = 1.0f
    private val _isBGMSlot = MutableLiveData<Boolean?>()

    private var rootViewModel: EditorRootViewModel = EditorRootViewModel.get(activity)
    private var editorProViewModel: EditorProViewModel = EditorProViewModel.get(activity)

    init {
        editorProViewModel.selectedTrackLiveData.observe(activity, {
            selectedTrack = it
            _isBGMSlot.postValue(it?.isBGMTrack())
        })
        editorProViewModel.selectedTrackSlotLiveData.observe(activity, {
            selectedTrackSlot = it
            // Reads the volume of the slot's main segment, cast to an audio segment; posts null
            // when no slot or main segment is selected.
            _currentSegmentVolume.postValue(it?.mainSegment?.let { segment -> NLESegmentAudio.dynamicCast(segment).volume })
        })
    }

    fun applyToAllSegmentVolume(volume: Float) {
        selectedTrack?.let {
            isApplyToAllClicked = true
            // Main, BGM and sound-effect tracks each use a separate audio API; other tracks change
            // nothing, yet the flag stays set.
            if (it.mainTrack) {
                rootViewModel.editorManager.audioApi?.audioOriginalApi?.updateOriginalVolume(volume, CommitLevel.COMMIT)
                selectedTrackSlot?.let { slot ->
                    rootViewModel.editorManager.playerApi?.playRange(slot.startTime, slot.endTime)
                }
            } else if (it.isBGMTrack()) {
                rootViewModel.editorManager.audioApi?.bgmApi?.updateBGMVolume(volume, CommitLevel.COMMIT)
            } else if (it.isSoundTrack()) {
                rootViewModel.editorManager.audioApi?.soundEffectApi?.updateSoundEffectVolume(volume, CommitLevel.COMMIT)
                selectedTrackSlot?.let { slot ->
                    rootViewModel.editorManager.playerApi?.playRange(slot.startTime, slot.endTime)
                }
            }
        }
    }

    fun cancelUpdateCurrentSegmentVolume() {
        // Resets the editor head first, then stops range playback and pauses, so nothing is
        // written at DONE level.
        rootViewModel.editorManager.resetHead()
        rootViewModel.editorManager.playerApi?.cancelPlayRange()
        rootViewModel.editorManager.playerApi?.pause()
    }

    fun confirmCurrentSegmentVolume(volume: Float) {
        selectedTrackSlot?.let { slot ->
            slot.getVolume()?.let {
                // Compares the slot's current volume, not the argument: with a baseline of 1.0 and
                // live edits leaving the slot at 0.5, the DONE commit runs; a null slot volume
                // writes nothing.
                if (currentSegmentInitVolume != it || isApplyToAllClicked) {
                    rootViewModel.editorManager.audioApi?.updateVolumeBySlot(slot, volume, CommitLevel.DONE)
                }
            }
        }
    }

    val currentSegmentVolume: LiveData<Float?>
        get() = _currentSegmentVolume

    fun initCurrentSegmentVolume(volume: Float) {
        currentSegmentInitVolume = volume
        isApplyToAllClicked = false
    }

    val isBGMSlot: LiveData<Boolean?>
        get() = _isBGMSlot

    fun updateCurrentSegmentVolume(volume: Float) {
        selectedTrackSlot?.let {
            rootViewModel.editorManager.audioApi?.updateVolumeBySlot(it, volume, CommitLevel.COMMIT)
            rootViewModel.editorManager.playerApi?.playRange(it.startTime, it.endTime)
        }
    }
}
