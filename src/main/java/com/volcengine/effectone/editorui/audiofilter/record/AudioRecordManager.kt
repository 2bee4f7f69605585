/*
 * Records voice-over clips onto the editor timeline and keeps LiveData in step for the UI.
 * startRecord checks that no recording is active, creates an item whose end is still open, runs
 * the Recorder on the IO dispatcher and starts a CountDownTimer that publishes the playhead
 * position. The timer's finish or an explicit stopRecord stops the Recorder, whose callbacks then
 * end the session. On success the item gets its real end, is trimmed against existing records and
 * is committed through the audio record API. On failure or success, recordState returns to NONE
 * and the timer is torn down.
 */
package com.volcengine.effectone.editorui.audiofilter.record

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.AudioRecordItem
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.audiofilter.AudioFilterViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.utils.PathUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRecordManager(
    private val fragment: Fragment
): Recorder.RecordActionListener {

    companion object {
        /**
         * Builds a new manager on each call, so separate callers do not share recordState or
         * timers.
         */
        fun get(fragment: Fragment) = AudioRecordManager(fragment)

        const val AUDIO_RECORD_DIR_NAME = "audio_record"

        /**
         * Marks an item as still recording; onRecordSuccess replaces it with the playhead
         * position.
         */
        const val AUDIO_RECORD_END_SIGNAL = -1L
    }

    private val rootViewModel by lazy {
        // Lazy caches the first result, so a first read while the fragment is detached keeps this
        // null for the manager's lifetime.
        if (fragment.activity == null) null
        else EditorRootViewModel.get(fragment.requireActivity())
    }

    private val audioRecordApi by lazy {
        rootViewModel?.editorManager?.audioApi?.audioRecordApi
    }

    val useOriginalSound by lazy { MutableLiveData<Boolean?>() }
    /**
     * Looked up again on each read, and null whenever the fragment is detached.
     */
    val audioItems: MutableLiveData<List<AudioRecordItem>>?
        get() {
            return if (fragment.activity == null) null
            else AudioFilterViewModel.get(fragment.requireActivity()).audioItems
        }

    internal val recordTimePosition by lazy { MutableLiveData<Long>() }

    val recordState by lazy {
        MutableLiveData(
            Pair<AudioRecordItem?, AudioFilterViewModel.RecordState>(null, AudioFilterViewModel.RecordState.NONE)
        )
    }

    private val recorder by lazy { Recorder().also { it.recordActionListener = this@AudioRecordManager } }

    fun initState() {
        updateAudioItems()
        updateOriginalSound()
    }

    fun startRecord(scope: CoroutineScope): MutableLiveData<Long>? {
        if (audioRecordApi == null) return null
        // Only the NONE state may start a recording, so a second call while recording returns
        // null.
        if (recordState.value?.second != AudioFilterViewModel.RecordState.NONE) return null

        val startTimePosition = rootViewModel?.currentPosition() ?: 0L

        cancelTimer()
        timer = null
        // Timeline values are 1000 times the timer's milliseconds. With a start of 2_000_000 and a
        // total of 5_000_000, the remainder is 3_000_000 and the timer runs 3000 ms. A tick with
        // 1000 ms left publishes 3_000_000 - 1_000_000 + 2_000_000 = 4_000_000.
        val remainDuration = rootViewModel?.totalDuration?.minus(startTimePosition) ?: 0L
        // With nothing left on the timeline no timer runs, and only an explicit stopRecord ends
        // the recording.
        if (remainDuration > 0) {
            timer = object : CountDownTimer(remainDuration / 1000, 30) {
                override fun onTick(millisUntilFinished: Long) {
                    val remainTime = remainDuration - millisUntilFinished * 1000 + startTimePosition
                    recordTimePosition.value = remainTime
                }

                // Reaching the end of the timeline stops the recording on its own.
                override fun onFinish() {
                    stopRecord(scope)
                }
            }.also { it.start() }
        }

        val audioItem = AudioRecordItem(
            path = generateAudioItemPath(),
            startTime = startTimePosition,
            endTime = AUDIO_RECORD_END_SIGNAL,
            duration = 0L
        )

        recordState.value = Pair(audioItem, AudioFilterViewModel.RecordState.RECORDING)
        LogKit.d("AudioRecordManager", "record trace start record   $startTimePosition  ")
        scope.launch(Dispatchers.IO) { recorder.startRecord(audioItem) }
        // Callers observe this for the live position; cancelTimer later writes -1 to it and drops
        // the fragment view's observers.
        return recordTimePosition
    }

    fun stopRecord(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) { recorder.stopRecord() }
    }

    /**
     * Reverts the last committed edit and returns that node's start time, or null if there is no
     * API or nothing to revert.
     */
    fun removeLast(): Long? {
        val removedNode = audioRecordApi?.undo(CommitLevel.COMMIT)
        updateAudioItems()
        return removedNode?.startTime
    }

    fun toggleOriginalSound() {
        rootViewModel?.editorManager?.audioApi?.audioOriginalApi?.toggleOriginalVolume(CommitLevel.COMMIT)
        updateOriginalSound()
    }

    /**
     * callback
     */
    override fun onRecordFail() {
        // Uses postValue because this callback may arrive off the main thread; the timer teardown
        // is posted to the main looper for the same reason.
        recordState.postValue(
            Pair<AudioRecordItem?, AudioFilterViewModel.RecordState>(
                null, AudioFilterViewModel.RecordState.NONE
            )
        )
        Handler(Looper.getMainLooper()).post { cancelTimer() }
    }

    override fun onRecordStart() {}

    override fun onRecordSuccess(audioItem: AudioRecordItem) {
        // Returns to NONE but carries the finished item, so observers can tell a completed take
        // from a reset.
        recordState.postValue(
            Pair<AudioRecordItem?, AudioFilterViewModel.RecordState>(
                audioItem,
                AudioFilterViewModel.RecordState.NONE
            )
        )
        // The end comes from the playhead at the moment the callback runs, not from the timer.
        audioItem.endTime = rootViewModel?.currentPosition() ?: 0L
        audioItem.duration = (audioItem.endTime - audioItem.startTime) / 1000
        addAudioRecord(audioItem)
        updateAudioItems()
        cancelTimer()
    }

    private fun addAudioRecord(audioItem: AudioRecordItem) {
        audioRecordApi?.audioRecordItems?.forEach {
            // A start that falls inside an existing item becomes that item's end + 1. An end
            // inside one becomes its start - 1, so existing 1_000_000..3_000_000 turns a new end
            // of 2_000_000 into 999_999.
            if (it.startTime <= audioItem.startTime && audioItem.startTime < it.endTime) {
                audioItem.startTime = it.endTime + 1
            }
            if (it.startTime <= audioItem.endTime && audioItem.endTime < it.endTime) {
                audioItem.endTime = it.startTime - 1
            }
            audioItem.duration = (audioItem.endTime - audioItem.startTime) / 1000
        }

        audioRecordApi?.addAudioRecord(audioItem, CommitLevel.COMMIT)
    }

    private fun currentAudioRecordItems(): List<AudioRecordItem> {
        return audioRecordApi?.audioRecordItems ?: emptyList()
    }

    private var timer: CountDownTimer? = null

    private fun cancelTimer() {
        timer?.cancel()
        if (fragment.isAdded) {
            recordTimePosition.removeObservers(fragment.viewLifecycleOwner)
        }
        recordTimePosition.setValue(-1L)
    }

    private fun updateAudioItems() {
        this.audioItems?.value = currentAudioRecordItems()
    }

    /**
     * Each take goes to its own .wav file in the draft's audio_record folder, named after the
     * current time in milliseconds.
     */
    private fun generateAudioItemPath(): String {
        return File(
            PathUtil.draftFilesDir(
                rootViewModel?.editorInitConfig?.draftId,
                AUDIO_RECORD_DIR_NAME
            ),
            System.currentTimeMillis().toString() + ".wav"
        ).absolutePath
    }

    private fun updateOriginalSound() {
        useOriginalSound.value = rootViewModel?.editorManager?.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled
    }
}
