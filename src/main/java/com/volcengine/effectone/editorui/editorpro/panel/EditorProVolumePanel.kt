/*
 * Shows a bottom-sheet circular slider for the current segment's volume, backed by a volume view
 * model looked up from the hosting activity. Slider positions run from 0 to 100 and are divided by
 * 100 to give a volume from 0 to 1. The observed volume moves the slider, and each release sends a
 * live update. On destruction the panel cancels or confirms, depending on whether the cancel
 * button closed it.
 */
package com.volcengine.effectone.editorui.editorpro.panel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProVolumeViewModel
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOCircleSeekBar
import com.volcengine.effectone.widget.EOToaster
import com.volcengine.effectone.widget.OnSliderChangeListener

class EditorProVolumePanel : BaseBottomSheetDialogFragment() {

    private lateinit var applyToAllView: View
    private lateinit var placeHolder: View
    private lateinit var cancelView: View
    private lateinit var doneView: View
    private lateinit var seekBar: EOCircleSeekBar

    private val editorProVolumeViewModel: EditorProVolumeViewModel by lazy {
        EditorProVolumeViewModel.get(requireActivity())
    }

    override fun getFragmentTag(): String {
        return "EditorProVolumePanel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EffectOne_EditorPro_VolumePanel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.one_editor_layout_editor_pro_volume_panel, container, false)
    }

    /**
     * isInit limits the init call to the first observed volume. isCancel is set only by the cancel
     * button and decides what onDestroy does.
     */
    private var isInit = false
    private var isCancel = false

    /**
     * Confirms with the slider position at destroy time, so closing by done, swipe or back keeps
     * whatever position was last shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isCancel) {
            editorProVolumeViewModel.cancelUpdateCurrentSegmentVolume()
        } else {
            editorProVolumeViewModel.confirmCurrentSegmentVolume(seekBar.currPosition / 100f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    /**
     * Binds views and observers to viewLifecycleOwner, so it needs the fragment's view to exist
     * already.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initView(rootView: View) {
        applyToAllView = rootView.findViewById(R.id.editor_pro_volume_apply_to_all)
        placeHolder = rootView.findViewById(R.id.editor_pro_volume_placeholder)
        cancelView = rootView.findViewById(R.id.editor_pro_volume_cancel)
        doneView = rootView.findViewById(R.id.editor_pro_volume_done)
        seekBar = rootView.findViewById(R.id.editor_pro_volume_seekbar)
        // Limits positions to 0..100, matching the divide by 100 applied to every volume sent to
        // the view model.
        seekBar.setRange(MIN_VOLUME_VALUE, MAX_VOLUME_VALUE)
        editorProVolumeViewModel.currentSegmentVolume.observe(viewLifecycleOwner, ::onVolumeChanged)
        editorProVolumeViewModel.isBGMSlot.observe(viewLifecycleOwner, ::onBgmSlotChanged)

        seekBar.setOnSliderChangeListener(object : OnSliderChangeListener() {
            // Only released values reach the model. For example, position 45 becomes volume 0.45.
            override fun onFreeze(value: Int) {
                editorProVolumeViewModel.updateCurrentSegmentVolume(value / 100f)
            }

            override fun onChange(value: Int) {}
        })

        // Consume all touches so they don't pass through the panel
        rootView.setOnTouchListener { _, _ -> true }

        // Reads the slider directly, so it applies the position currently shown.
        applyToAllView.setDebounceOnClickListener {
            editorProVolumeViewModel.applyToAllSegmentVolume(seekBar.currPosition / 100f)
            EOToaster.show(requireContext(), R.string.eo_trackeditor_applied_to_all)
        }
        cancelView.setDebounceOnClickListener {
            isCancel = true
            dismissAllowingStateLoss()
        }
        doneView.setDebounceOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The first emission, or 0 if it is null, goes to initCurrentSegmentVolume once. Every
     * emission then repositions the slider, and null shows 0.
     */
    private fun onVolumeChanged(volume: Float?) {
        if (!isInit) {
            editorProVolumeViewModel.initCurrentSegmentVolume(volume ?: 0f)
            isInit = true
        }
        // The conversion rounds to the nearest position, so 0.29f becomes 29.
        seekBar.currPosition = volume?.let { Math.round(it * 100) } ?: 0
    }

    /**
     * A null value changes nothing. For a BGM slot the apply-to-all button is hidden and the
     * placeholder shown, and the reverse otherwise.
     */
    private fun onBgmSlotChanged(isBGM: Boolean?) {
        isBGM ?: return
        applyToAllView.visibility = if (isBGM) View.GONE else View.VISIBLE
        placeHolder.visibility = if (!isBGM) View.GONE else View.VISIBLE
    }

    /**
     * Bounds of the slider position, in hundredths of the volume.
     */
    companion object {
        const val MIN_VOLUME_VALUE = 0
        const val MAX_VOLUME_VALUE = 100
    }
}
