package com.volcengine.effectone.editorui.sticker.duration

import com.volcengine.effectone.editorui.helper.PanelScaleState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.bytedance.ies.nle.editor_jni.NLESeekFlag
import com.volcengine.ck.logkit.LogKit
import com.volcengine.easyeditor.api.IPlayerApi
import com.volcengine.easyeditor.api.IStickerApi
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.editorui.sticker.StickerMaterial
import com.volcengine.effectone.viewmodel.BaseViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

import kotlin.math.roundToLong

class StickerDurationViewModel(activity: FragmentActivity) : BaseViewModel(activity),
    IErrorListener {

    var originRange: Pair<Long, Long>? = null

    var sticker: StickerMaterial? = null

    val panelState: MutableLiveData<PanelScaleState> by lazy {
        MutableLiveData()
    }

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(activity)
    }

    private val playerApi: IPlayerApi?
        get() = editorRootViewModel.editorManager.playerApi

    private val stickerApi: IStickerApi?
        get() = editorRootViewModel.editorManager.stickerApi

    val minStickerDuration = 1_000_000L

    fun getTotalDuration() = playerApi?.totalDuration

    fun isShortVideo(): Boolean {
        // A missing total duration counts as 0, so it is treated as short.
        return minStickerDuration > (getTotalDuration() ?: 0L)
    }

    fun updateProgress(progress: Int, maxProgress: Int, isStop: Boolean) {
        val totalDuration = getTotalDuration() ?: return
        val time = (progress * 1f / maxProgress * totalDuration).roundToLong()
        // Stopping the drag seeks with LastSeek, and intermediate positions use OnGoing.
        if (isStop) {
            editorRootViewModel.seekTo(time, NLESeekFlag.EDITOR_SEEK_FLAG_LastSeek)
        } else {
            editorRootViewModel.seekTo(time, NLESeekFlag.EDITOR_SEEK_FLAG_OnGoing)
        }
    }

    fun updateRange(start: Int, end: Int, max: Int) {
        val totalDuration = playerApi?.totalDuration ?: return

        val stickerId = sticker?.id ?: return

        // Maps slider positions to timeline times proportionally, e.g. start 25 of max 100 over a
        // total of 8_000_000 gives 2_000_000. max must be above zero, because a 0/0 ratio is NaN
        // and roundToLong throws on NaN.
        val startTime = (start * 1f / max * totalDuration).roundToLong()
        val endTime = (end * 1f / max * totalDuration).roundToLong()
        // Drag updates use COMMIT, while save and cancel finish with DONE.
        stickerApi?.updateStickerTime(
            stickerId,
            startTime,
            endTime,
            this,
            CommitLevel.COMMIT
        )
        sticker?.setTimeRange(startTime, endTime)
    }

    fun save() {
        val sticker = this.sticker ?: return
        // Reads the times back from the editor's sticker so the material matches what the editor
        // actually stored.
        val stickerItem = stickerApi?.getStickerByUUID(sticker.id) ?: return
        sticker.setTimeRange(stickerItem.startTime, stickerItem.endTime)
        editorRootViewModel.editorManager.commit(CommitLevel.DONE)
    }

    fun cancel() {
        val sticker = this.sticker ?: return
        // With no originRange recorded, cancel resets the sticker to span from 0 to
        // Long.MAX_VALUE.
        val startTime = originRange?.first ?: 0L
        val endTime = originRange?.second ?: Long.MAX_VALUE
        sticker.setTimeRange(startTime, endTime)
        stickerApi?.updateStickerTime(
            sticker.id,
            startTime,
            endTime,
            this,
            CommitLevel.DONE
        )
    }

    companion object {
        const val TAG = "StickerDurationViewModel"

        fun get(activity: FragmentActivity): StickerDurationViewModel {
            return EffectOneViewModelFactory.getViewModel(
                activity,
                StickerDurationViewModel::class.java,
            )
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        LogKit.e(TAG, "update sticker time error ec:$errorCode, msg:$errorMsg", null)
    }
}
