package com.volcengine.effectone.editorui.audiofilter

import com.volcengine.effectone.editorui.helper.PanelScaleState
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.volcengine.easyeditor.api.AudioRecordItem
import com.volcengine.easyeditor.api.IAudioRecordApi
import com.volcengine.effectone.InnerEffectOneConfigList
import com.volcengine.effectone.event.NextLiveData
import com.volcengine.effectone.viewmodel.BasePanelViewModel
import com.volcengine.effectone.viewmodel.EffectOneViewModelFactory

class AudioFilterViewModel(
    activity: FragmentActivity,
) : BasePanelViewModel<AudioFilterUIConfig>(activity) {

    /**
     * Null when no config is registered for this class or the entry has another type.
     */
    override val uiConfig = InnerEffectOneConfigList.configMap[AudioFilterUIConfig::class.java] as? AudioFilterUIConfig

    /**
     * 声音变调选择事件
     */
    val itemSelectEvent = NextLiveData<Pair<Int, UIAudioFilterItem?>>()

    val positionEvent = NextLiveData<Int>()

    /**
     * 初始化声音变调的进度
     */
    val curProgressPercent = MutableLiveData<Int>()

    /**
     * 底部面板的状态
     */
    val panelState = MutableLiveData<PanelScaleState>()

    /**
     * Update seekBar's state, true状态可以进行seek, false状态不能seek
     */
    val seekBarState = MutableLiveData<Boolean>()

    /**
     * 设置声音变调的结果
     */
    val audioFilterSet = NextLiveData<Pair<Int, Boolean>>()

    /**
     * 录音item
     */
    val audioItems: MutableLiveData<List<AudioRecordItem>> by lazy {
        MutableLiveData<List<AudioRecordItem>>(emptyList())
    }

    /**
     * Empty string when nothing has been selected yet.
     */
    fun currentFilterPath(): String {
        return itemSelectEvent.value?.second?.path ?: ""
    }

    val showTopArea = MutableLiveData<Boolean>()

    /**
     * 是否有过交互
     */
    var hasUserInteraction = false

    private val _initCommitId = MutableLiveData<String>()

    val initCommitId: LiveData<String> = _initCommitId

    private val _initSelectItemPos = MutableLiveData(-1)

    var itemResourceAction: ((Int) -> Unit) ?= null

    val initSelectItemPos: LiveData<Int> = _initSelectItemPos

    private fun getAudioItems(audioRecordApi: IAudioRecordApi?): List<AudioRecordItem> {
        return audioRecordApi?.audioRecordItems ?: emptyList()
    }

    /**
     * Edited if the commit id differs from the recorded one, or the user interacted. With no
     * recorded id, every id counts as different.
     */
    fun hasBeenEdited(currentCommitId: String): Boolean {
        return !TextUtils.equals(initCommitId.value, currentCommitId) || hasUserInteraction
    }

    val recordPanelShow = MutableLiveData<Boolean>()

    enum class RecordState {
        /**
         * 默认
         */
        NONE,
        RECORDING,
        DISABLE;
    }

    fun updateAudioItems(audioRecordApi: IAudioRecordApi?) {
        val audioRecordList = audioItems.value
        // 仅在当前列表为空时填充
        if (audioRecordList != null && audioRecordList.isEmpty()) {
            // Once a non-empty list is stored, later calls never refresh it from the api.
            audioItems.value = getAudioItems(audioRecordApi)
        }
    }


    /**
     * Always clears the interaction flag, so right after updateCommitId(x), hasBeenEdited(x) is
     * false until the next interaction.
     */
    fun updateCommitId(commitId: String) {
        if (!TextUtils.equals(commitId, _initCommitId.value)) {
            _initCommitId.value = commitId
        }
        hasUserInteraction = false
    }

    companion object {
        /**
         * One shared instance per activity.
         */
        fun get(activity: FragmentActivity): AudioFilterViewModel =
            EffectOneViewModelFactory.getViewModel(activity, AudioFilterViewModel::class.java)
    }
}
