/*
 * Bottom sheet that lets the user change the volume of the selected media item and restores the
 * earlier volume unless the change is confirmed. onViewCreated wires the views and then reads the
 * player's current volume for that item; releasing the slider applies the new volume and replays
 * from the item's start. The panel keeps the slider on a 0–100 integer scale and divides by 100
 * for the player, e.g. 0.75 reads as 75. onDestroy clears the play limit, reports the panel as
 * hidden and, when not confirmed, writes back the saved volume.
 */
package com.talnenor.ui.cut.preview.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.talnenor.ui.share.ShareViewModelProvider

import com.talnenor.ui.R
import com.talnenor.ui.customview.setGlobalDebounceOnClickListener
import com.talnenor.ui.cut.preview.viewmodel.PreviewPlayerViewModel
import com.talnenor.ui.cut.preview.viewmodel.PreviewRootViewModel
import com.talnenor.ui.share.TalneNorPlayerShareViewModel
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment

internal class PreviewEditVolumePanel : BaseBottomSheetDialogFragment() {

    /**
     * The three view models come from the hosting activity through requireActivity, so they must
     * first be read while the fragment is attached.
     */
    val previewRootViewModel by lazy { resolveRootViewModel(this) }

    val previewPlayerViewModel by lazy { resolvePlayerViewModel(this) }

    val talneNorPlayerShareViewModel by lazy { resolveShareViewModel(this) }

    // Int.MAX_VALUE means no volume has been saved for restoring
    private var volumeBefore = Int.MAX_VALUE
    /**
     * Set only by the two buttons; if the sheet is dismissed any other way it stays false, so
     * onDestroy restores the earlier volume.
     */
    private var volumeConfirmed = false

    private lateinit var volumeSliderView: SeekBar

    lateinit var editVolumeCurrentProgressView: TextView

    private lateinit var closeVolumeEditIv: ImageView
    private lateinit var sureVolumeEditIv: ImageView

    override fun getFragmentTag(): String = "TalnenorPreviewEditVolumePanel"

    private fun initData() {
        // Playback stops 101 ms before the item's end, e.g. targetEndTime 5000 gives 4899; −1
        // means no limit when no item is selected.
        previewPlayerViewModel.playerBlockTime = (
            previewRootViewModel.selectMediaItem.value?.run { targetEndTime.toInt() - 100 - 1 }
                ?: -1)

        previewRootViewModel.selectMediaItem.value?.let {
            // A missing player gives 0 instead of failing.
            val volume =
                (talneNorPlayerShareViewModel.optTalneNorPlayer()?.getVolume(it.materialId)
                    ?.times(100f)
                    ?: 0f)
                    .toInt()
            volumeBefore = volume
            volumeSliderView.progress = volume
            editVolumeCurrentProgressView.text = volume.toString()
        }
    }

    private fun initView(rootView: View) {

        editVolumeCurrentProgressView = rootView.findViewById(R.id.volumeProgressTextView)
        previewRootViewModel.volumePanelShowed.postValue(true)

        volumeSliderView = rootView.findViewById<SeekBar>(R.id.volumeSliderView).apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only the label follows the slider here, including the progress set in initData;
                // the player's volume changes only when the touch ends.
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    editVolumeCurrentProgressView.text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Playback is paused while dragging so that the new volume is heard from the
                    // start after release.
                    talneNorPlayerShareViewModel.optTalneNorPlayer()?.pause()
                    previewPlayerViewModel.playerPlaying.postValue(false)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    changeCurrentMaterialVolume(seekBar?.progress ?: 0)
                    talneNorPlayerShareViewModel.optTalneNorPlayer()
                        ?.let {
                            it.seekTo(previewRootViewModel.selectMediaItem.value!!.targetStartTime.toInt(),
                                true,
                            {
                                // resume playback once the seek has finished
                                talneNorPlayerShareViewModel.optTalneNorPlayer()?.start()
                                previewPlayerViewModel.playerPlaying.postValue(true)
                            }
                            )
                        }
                }
            })
        }

        closeVolumeEditIv = rootView.findViewById<ImageView>(R.id.closeVolumeEditIv).apply {
            setGlobalDebounceOnClickListener {
                volumeConfirmed = false
                dismissAllowingStateLoss()
            }
        }

        sureVolumeEditIv = rootView.findViewById<ImageView>(R.id.sureVolumeEditIv).apply {
            setGlobalDebounceOnClickListener {
                volumeConfirmed = true
                dismissAllowingStateLoss()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.talnenor_fragment_edit_volume_panel, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        previewPlayerViewModel.playerBlockTime = -1
        previewRootViewModel.volumePanelShowed.postValue(false)
        // restore the previous volume when the panel is closed without confirming
        if (!volumeConfirmed && volumeBefore != Int.MAX_VALUE) changeCurrentMaterialVolume(volumeBefore).also {
            volumeBefore = Int.MAX_VALUE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because initData writes to the slider and label that initView
        // assigns.
        initView(view)
        initData()
    }

    /**
     * Converts the 0–100 slider value into the player's fraction, e.g. 40 becomes 0.4; nothing
     * happens when no item or player is available.
     */
    internal fun changeCurrentMaterialVolume(volume: Int) {
        previewRootViewModel.selectMediaItem.value?.let {
            talneNorPlayerShareViewModel.optTalneNorPlayer()?.setVolume(it.materialId, volume / 100f)
        }
    }

    companion object {
        @JvmStatic
        fun resolveRootViewModel(panel: PreviewEditVolumePanel) = PreviewRootViewModel.get(panel.requireActivity())

        @JvmStatic
        fun resolvePlayerViewModel(panel: PreviewEditVolumePanel) = PreviewPlayerViewModel.get(panel.requireActivity())

        @JvmStatic
        fun resolveShareViewModel(panel: PreviewEditVolumePanel) = ShareViewModelProvider.get(
            panel.requireActivity().lifecycle, TalneNorPlayerShareViewModel::class.java
        ) as TalneNorPlayerShareViewModel
    }
}
