package com.volcengine.effectone.editorui.audiofilter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.easyeditor.api.AudioFilterItem
import com.volcengine.easyeditor.api.AudioRecordItem
import com.volcengine.easyeditor.api.IAudioApi
import com.volcengine.easyeditor.api.IAudioOriginalApi
import com.volcengine.easyeditor.listener.IErrorListener
import com.volcengine.effectone.api.EOVisibilityListener
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.audiofilter.record.AudioRecordPanel
import com.volcengine.effectone.editorui.audiofilter.volume.AudioVolumePanel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.utils.SizeUtil
import androidx.core.view.isVisible

/**
 * Binds the audio record and volume area inside rootView to the activity-scoped view models. Each
 * view is looked up from rootView on first use, so rootView must already hold these ids by then.
 */
class AudioFilterRecordHelper(
    private val activity: FragmentActivity,
    private val rootView: View,
    private val owner: LifecycleOwner,
) {
    /**
     * Scoped to the activity, so every panel shown on the same activity shares this state.
     */
    private val editorRootViewModel by lazy { EditorRootViewModel.get(activity) }

    internal val audioFilterViewModel by lazy { AudioFilterViewModel.get(activity) }

    private val overlayGroupView: Group by lazy {
        rootView.findViewById<Group>(R.id.editor_audio_filter_record_ov_group)
    }

    private val recordVolumeContainerView: ConstraintLayout by lazy {
        rootView.findViewById<ConstraintLayout>(R.id.editor_audio_filter_record_volume_container)
    }

    private val recordImageView: ImageView by lazy {
        rootView.findViewById<ImageView>(R.id.editor_audio_filter_record_img)
    }

    private val recordTipTextView: TextView by lazy {
        rootView.findViewById<TextView>(R.id.editor_audio_filter_record_tip)
    }

    private val recordContainer: LinearLayout by lazy {
        rootView.findViewById<LinearLayout>(R.id.editor_audio_filter_record)
    }

    private val volumeContainer: LinearLayout by lazy {
        rootView.findViewById<LinearLayout>(R.id.editor_audio_filter_volume)
    }

    /**
     * False when there is no audio api or no original-audio api.
     */
    private val hasOriginalAudio: Boolean
        get() = editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.hasOriginalAudio()
            ?: false

    private fun initListener() {
        recordContainer.setDebounceOnClickListener {
            AudioRecordPanel.show(
                activity,
                R.id.editor_audio_record_container,
                rootView
            )
        }

        volumeContainer.setDebounceOnClickListener {
            AudioVolumePanel().also { panel ->
                panel.setVisibilityListener(object : EOVisibilityListener {
                    override fun onDialogShow() {
                        // The seek bar is locked while the volume dialog is open and unlocked on
                        // dismiss. postValue applies the change on the main thread later, not at
                        // once.
                        audioFilterViewModel.seekBarState.postValue(false)
                    }

                    override fun onDialogDismiss() {
                        audioFilterViewModel.seekBarState.postValue(true)
                    }
                })
            }.show(activity.supportFragmentManager.beginTransaction(), "AudioVolumePanel")
        }
    }

    private fun initObserve() {
        audioFilterViewModel.audioItems.observe(owner) {
            dispatchAudioItems(it)
        }

        audioFilterViewModel.itemSelectEvent.observe(owner, false) {
            dispatchItemSelect(it)
        }

        // -1 and 100 both resume playback. Every other value pauses, but only if playing, so pause
        // is never sent to a stopped player.
        audioFilterViewModel.itemResourceAction = { type ->
            when (type) {
                -1 -> {
                    editorRootViewModel.play()
                }

                100 -> {
                    editorRootViewModel.play()
                }

                else -> {
                    if (editorRootViewModel.isPlaying()) {
                        editorRootViewModel.pause()
                    }
                }
            }
        }

        initListener()
    }

    /**
     * Fills the items before observers attach, so the first delivery already holds the recorded
     * list. Call once: each call adds new observers and click listeners.
     */
    fun init() {
        audioFilterViewModel.updateAudioItems(editorRootViewModel.editorManager.audioApi?.audioRecordApi)
        initObserve()
    }

    private fun dispatchAudioItems(audioItems: List<AudioRecordItem>) {
        // The tip overlay shows only with no original audio and no recordings. Example: no
        // original audio and 0 items shows the overlay, hides the volume button and gives the
        // record button a 32dp right padding.
        val shouldTipsViewVisible = !hasOriginalAudio && audioItems.isEmpty()
        overlayGroupView.isVisible = shouldTipsViewVisible
        volumeContainer.isVisible = audioItems.isNotEmpty()
        // 音量按钮显示时右侧不留边距
        with(recordContainer) {
            updatePadding(right = SizeUtil.dp2px(if (volumeContainer.isVisible) 0f else 32f))
        }
        recordVolumeContainerView.isActivated = shouldTipsViewVisible
        recordTipTextView.apply {
            setText(activity.getString(if (audioItems.isNotEmpty()) R.string.eo_previeweditor_voice_viewing else R.string.eo_previeweditor_voice_record))
            isActivated = shouldTipsViewVisible
        }
        // Always the opposite of the tip state, so exactly one of the image and the tip is
        // activated.
        recordImageView.isActivated = !shouldTipsViewVisible
    }

    private fun dispatchItemSelect(select: Pair<Int, UIAudioFilterItem?>) {
        // Without an audio api the selection is dropped and no result is sent.
        val audioApi = editorRootViewModel.editorManager.audioApi ?: return
        val index = select.first
        val data = select.second
        // A null item means clear the filter, reported as a success right away.
        if (data == null) {
            audioApi.audioOriginalApi.clearAudioFilter()
            audioFilterViewModel.audioFilterSet.value = index to true
        } else {
            // Success is sent before applying; a later error overwrites it with false for the same
            // index.
            audioFilterViewModel.audioFilterSet.value = index to true
            audioApi.audioOriginalApi.setAudioFilter(
                AudioFilterItem(data.path, data.name),
                errorListener = object : IErrorListener {
                    override fun onError(errorCode: Int, errorMsg: String) {
                        audioFilterViewModel.audioFilterSet.value = index to false
                    }
                })
        }
    }
}
