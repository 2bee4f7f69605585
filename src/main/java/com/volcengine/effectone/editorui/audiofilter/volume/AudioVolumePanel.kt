/*
 * Shows a bottom dialog with two seek bars that set the volume of the original audio and of the
 * recorded audio. When data is first loaded, it stores the current volumes as an entry snapshot in
 * AudioVolumeViewModel and positions the bars at volume times 100. Releasing a bar commits
 * progress / 100 to the editor's audio API straight away. Cancelling by button or by dialog cancel
 * writes the snapshot back, while save keeps the committed values and only flags user interaction.
 */
package com.volcengine.effectone.editorui.audiofilter.volume

import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.easyeditor.utils.CommitLevel
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.audiofilter.AudioFilterViewModel
import com.volcengine.effectone.editorui.root.EditorRootViewModel
import com.volcengine.effectone.ui.BaseCornerBottomDialogFragment
import com.volcengine.effectone.widget.EOIndicatorSeekBar

class AudioVolumePanel : BaseCornerBottomDialogFragment() {

    companion object {
        const val TAG = "AudioVolumePanel"
    }

    /**
     * Holds the entry snapshot, which resetEnterVolume reads back to undo changes made while the
     * panel was open.
     */
    private val audioVolumeVM: AudioVolumeViewModel by lazy {
        AudioVolumeViewModel.get(requireActivity())
    }

    private val editorRootViewModel: EditorRootViewModel by lazy {
        EditorRootViewModel.get(requireActivity())
    }

    private val audioFilterViewModel: AudioFilterViewModel by lazy {
        AudioFilterViewModel.get(requireActivity())
    }

    private val originalTitle: TextView by lazy {
        root.findViewById(R.id.editor_audio_volume_original_title)
    }

    private val originalSeedBar: EOIndicatorSeekBar by lazy {
        root.findViewById<EOIndicatorSeekBar>(R.id.editor_audio_volume_original).apply {
            updatePaintTextColor(R.color.TextSecondary)
            updatePaintTextSize(11f)
            updatePaintTextBaseLineY(12f)
        }
    }

    private val musicSeedBar: EOIndicatorSeekBar by lazy {
        root.findViewById<EOIndicatorSeekBar>(R.id.editor_audio_volume_music).apply {
            updatePaintTextColor(R.color.TextSecondary)
            updatePaintTextSize(11f)
            updatePaintTextBaseLineY(12f)
        }
    }

    private val cancelView: View by lazy {
        root.findViewById(R.id.editor_audio_volume_cancel)
    }

    private val saveView: View by lazy {
        root.findViewById(R.id.editor_audio_volume_save)
    }

    /**
     * Falls back to 0f when the audio API or its record part is absent, so the bar then starts at
     * 0.
     */
    private val audioRecordVolume: Float
        get() = editorRootViewModel.editorManager.audioApi?.audioRecordApi?.audioRecordVolume ?: 0f
    private val originalVolume: Float
        get() = editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.originalVolume ?: 0f

    private fun initListener() {
        // The snapshot is restored before dismissing because the seek bars already committed their
        // values to the engine.
        cancelView.setDebounceOnClickListener {
            resetEnterVolume()
            dismissAllowingStateLoss()
        }
        saveView.setDebounceOnClickListener {
            // No volume is written here, since each bar release has already committed its value.
            audioFilterViewModel.hasUserInteraction = true
            dismiss()
        }
    }

    private fun initObserve() {
        originalSeedBar.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onTrackingTouch(stopTracking: Boolean, progress: Int) {
                // Only the release of the thumb commits, so values passed through while dragging
                // never reach the engine; progress 75 commits 0.75.
                if (stopTracking) {
                    updateOriginalVolume(progress / 100f)
                }
            }
        })
        musicSeedBar.setOnSeekBarChangeListener(object : SeekBarChangeListener {
            override fun onTrackingTouch(stopTracking: Boolean, progress: Int) {
                if (stopTracking) {
                    updateAudioRecordVolume(progress / 100f)
                }
            }
        })
        initListener()
    }

    /**
     * Counts as disabled when the audio API or its original part is absent.
     */
    private val isOriginalVolumeEnabled: Boolean
        get() = editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.isOriginalVolumeEnabled
                ?: false

    private fun resetEnterVolume() {
        // The original volume is restored only while original audio is enabled, matching the
        // disabled bar that could not change it. If no snapshot was stored, nothing is restored.
        audioVolumeVM.enterOriginalVolume.value?.let {
            if (isOriginalVolumeEnabled) it else null
        }?.let {
            updateOriginalVolume(it)
        }
        audioVolumeVM.enterRecordVolume.value?.let {
            updateAudioRecordVolume(it)
        }
    }

    private fun updateAudioRecordVolume(volume: Float) {
        // Both update helpers commit at CommitLevel.COMMIT and silently do nothing when the audio
        // API is missing.
        editorRootViewModel.editorManager.audioApi?.audioRecordApi?.updateAudioRecordVolume(
            volume,
            CommitLevel.COMMIT
        )
    }


    private fun updateOriginalVolume(volume: Float) {
        editorRootViewModel.editorManager.audioApi?.audioOriginalApi?.updateOriginalVolume(
            volume,
            CommitLevel.COMMIT
        )
    }

    override fun getContentResId(): Int {
        return R.layout.eo_editor_layout_audio_volume
    }

    override fun getFragmentTag(): String {
        // Prefers the tag the fragment was added with and falls back to the class constant.
        return tag ?: TAG
    }

    override fun initData() {
        // The snapshot has to be taken before any bar can commit, otherwise cancel would restore
        // already changed values.
        audioVolumeVM.updateEnterVolume(
            originalVolume,
            audioRecordVolume
        )
        originalSeedBar.apply {
            isEnabled = isOriginalVolumeEnabled
            originalTitle.isEnabled = isEnabled
            // A disabled bar always shows 100 whatever the real volume; when enabled, volume 0.5
            // gives 50. The title's enabled state mirrors the bar's.
            progress = if (isEnabled) (originalVolume * 100f).toInt() else 100
        }
        // toInt truncates, so a volume of 0.999 shows as 99.
        musicSeedBar.progress = (audioRecordVolume * 100f).toInt()
    }

    override fun initView(root: View) {
        super.initView(root)
        // The lazy view lookups read root, so listeners are attached only once the base class has
        // set up the view.
        initObserve()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap is undone the same way as the cancel button.
        resetEnterVolume()
    }

    /**
     * Reduces the seek bar callbacks to progress changes and touch start/stop events
     * carrying the current progress.
     */
    interface SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        /**
         * Every callback has a no-op default, so implementers override only the ones they use.
         */
        fun onProgressChanged(progress: Int, fromUser: Boolean) {}

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Callbacks with a null bar are dropped.
            seekBar ?: return
            onProgressChanged(progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            seekBar ?: return
            // Start and stop of a touch share one callback, told apart by stopTracking and
            // carrying the bar's progress at that moment.
            onTrackingTouch(false, seekBar.progress)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar ?: return
            onTrackingTouch(true, seekBar.progress)
        }

        fun onTrackingTouch(stopTracking: Boolean, progress: Int) {}
    }

}
