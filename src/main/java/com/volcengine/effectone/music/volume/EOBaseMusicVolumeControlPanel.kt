/*
 * Shows a bottom sheet with two sliders, one for the original sound and one for the music, and
 * reports the chosen levels through a view model obtained for the host activity. The constructor's
 * type picks which of two layouts is inflated. Both layouts must hold the same view ids. Starting
 * values and enable flags come from the fragment arguments. onViewCreated reads them into fields,
 * and they then set each slider's state and mask overlay. A slider's value reaches the view model
 * only when a drag ends, and the back row just dismisses the dialog.
 */
package com.volcengine.effectone.music.volume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.volcengine.effectone.baseui.R
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOIndicatorSeekBar

class EOBaseMusicVolumeControlPanel(private val eoVolumePanelType: EOMusicVolumeControlPanelType) : BaseBottomSheetDialogFragment() {


    private lateinit var originalSoundSeekBar: EOIndicatorSeekBar
    private lateinit var musicVolumeSeekBar: EOIndicatorSeekBar

    /**
     * These default to 0 and false. Without arguments, both sliders stay disabled at 0 and both
     * masks show.
     */
    private var originalSoundVolumeIntensity: Int = 0
    private var musicVolumeIntensity: Int = 0
    private var originalSoundVolumeEnable: Boolean = false
    private var musicVolumeEnable: Boolean = false

    /**
     * Lazy, so requireActivity runs only on first use, in a slider's release callback. By then the
     * fragment is attached. If it were not attached, the call would throw.
     */
    private val volumeControlViewModel: EOBaseMusicVolumeControlViewModel by lazy { EOBaseMusicVolumeControlViewModel.get(requireActivity()) }

    companion object {
        @JvmStatic
        fun onPanelClick(panel: EOBaseMusicVolumeControlPanel, view: View) {
            with(panel) {
                dialog?.dismiss()
            }
        }

        const val TAG = "EOBaseMusicVolumeControl"
    }

    enum class EOMusicVolumeControlPanelType {
        MUSIC,
        SOUND_EFFECT
    }

    override fun getFragmentTag(): String {
        // Falls back to TAG when the fragment was added without a tag.
        return tag ?: TAG
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getInflaterViewByType(inflater, container)
    }

    /**
     * initView looks up the same ids in either layout. If a layout lacks one, findViewById returns
     * null and the following calls on that view fail.
     */
    private fun getInflaterViewByType(inflater: LayoutInflater, container: ViewGroup?): View? {
        return when (eoVolumePanelType) {
            EOMusicVolumeControlPanelType.MUSIC -> {
                inflater.inflate(
                    R.layout.eo_base_editor_music_volume_control_layout,
                    container,
                    false
                )
            }
            EOMusicVolumeControlPanelType.SOUND_EFFECT -> {
                inflater.inflate(
                    R.layout.eo_base_editor_sound_effect_volume_control_layout,
                    container,
                    false
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initData must run before initView, which reads the fields it fills.
        // initParentDialogAttrbute only registers a listener, so where it runs in this sequence
        // does not matter.
        initParentDialogAttrbute()
        initData()
        initView(view)
    }

    private fun initData() {
        // Missing arguments leave the defaults. A missing key reads as 0 or false, as Bundle
        // getters do.
        val bundle = arguments ?: return
        originalSoundVolumeIntensity = bundle.getInt("originalSoundVolumeIntensity")
        musicVolumeIntensity = bundle.getInt("musicVolumeIntensity")

        originalSoundVolumeEnable = bundle.getBoolean("originalSoundVolumeEnable")
        musicVolumeEnable = bundle.getBoolean("musicVolumeEnable")
    }

    private fun initParentDialogAttrbute() {
        // Returns without changes when the dialog is not a BottomSheetDialog, which leaves the
        // default sheet behaviour.
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        // Once shown, expand the sheet fully
        bottomSheetDialog.setOnShowListener { shownDialog ->
            val sheetDialog = shownDialog as BottomSheetDialog
            val bottomSheet = sheetDialog.findViewById<FrameLayout>(
                com.torvirio.app.R.id.design_bottom_sheet
            )
            // The behavior is set up only once the dialog is shown, when the sheet container
            // exists. The !! throws if that id is not found.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // The sheet opens fully expanded and skips the collapsed state. Because dragging is
            // disabled, the user cannot swipe it away, and the back row closes it.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            behavior.isHideable = true
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }

    private fun initView(view: View) {
        val eoOriginalSoundMaskLayer = view.findViewById<View>(R.id.eo_view_original_sound_mask_layer)
        val eoMusicMaskLayer = view.findViewById<View>(R.id.eo_view_music_mask_layer)

        // A mask covers each disabled slider: enabled gives GONE, disabled gives VISIBLE.
        eoOriginalSoundMaskLayer.visibility  = if (originalSoundVolumeEnable) View.GONE else View.VISIBLE
        eoMusicMaskLayer.visibility = if (musicVolumeEnable) View.GONE else View.VISIBLE

        val eoBaseLLBack = view.findViewById<LinearLayout>(R.id.eo_ll_back)
        eoBaseLLBack.setOnClickListener { onPanelClick(this, it) }

        originalSoundSeekBar = view.findViewById(R.id.eo_sk_original_sound)
        originalSoundSeekBar.let {
            it.isEnabled = originalSoundVolumeEnable

            // A disabled slider shows 0 whatever intensity was passed. For example, enable false
            // with intensity 60 displays 0.
            it.progress = if (originalSoundVolumeEnable) originalSoundVolumeIntensity else 0

            it.updatePaintTextColor(R.color.TextSecondary)
            it.updatePaintTextSize(11f)
            it.updatePaintTextBaseLineY(12f)

            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Only the value at release is published, so one drag gives one update rather
                    // than one per progress step. It reads the slider captured as it, not the
                    // callback parameter.
                    volumeControlViewModel.originalSoundVolumeIntensity.setValue(it.progress)
                }
            })
        }


        musicVolumeSeekBar = view.findViewById(R.id.eo_sk_music)
        musicVolumeSeekBar.let {
            it.isEnabled = musicVolumeEnable

            // Same rule as the original-sound slider: a disabled slider shows 0.
            it.progress = if (musicVolumeEnable) musicVolumeIntensity else 0
            it.updatePaintTextColor(R.color.TextSecondary)
            it.updatePaintTextSize(11f)
            it.updatePaintTextBaseLineY(12f)

            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Like the original-sound slider, this publishes the music level only on
                    // release.
                    volumeControlViewModel.musicVolumeIntensity.setValue(it.progress)
                }
            })
        }
    }

}
