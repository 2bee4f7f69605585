/*
 * Shows a bottom-sheet speed slider for the current segment, backed by a speed view model looked
 * up from the hosting activity. Slider positions are hundredths of the speed, so 100 means 1x. The
 * observed speed moves the slider, and each slider release sends a live update. When the panel is
 * destroyed, it cancels or confirms depending on whether the cancel button closed it.
 */
package com.volcengine.effectone.editorui.editorpro.panel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.views.setDebounceOnClickListener
import com.volcengine.ck.logkit.LogKit
import com.volcengine.effectone.editorui.R
import com.volcengine.effectone.editorui.editorpro.EditorProSpeedViewModel
import com.volcengine.effectone.editorui.editorpro.widget.EOChangeSpeedView
import com.volcengine.effectone.editorui.editorpro.widget.OnSpeedSliderChangeListener
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment
import com.volcengine.effectone.widget.EOToaster

class EditorProSpeedPanel : BaseBottomSheetDialogFragment() {

    private lateinit var applyToAllView: View
    private lateinit var placeHolder: View
    private lateinit var cancelView: View
    private lateinit var doneView: View
    private lateinit var changeSpeedView: EOChangeSpeedView

    private val editorProSpeedViewModel: EditorProSpeedViewModel by lazy {
        EditorProSpeedViewModel.get(requireActivity())
    }

    override fun getFragmentTag(): String {
        return "EditorProSpeedPanel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.EffectOne_EditorPro_SpeedPanel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.one_editor_layout_editor_pro_speed_panel, container, false)
    }

    /**
     * isInit makes only the first observed speed go to initCurrentSegmentSpeed. isCancel is set
     * only by the cancel button and is read in onDestroy.
     */
    private var isInit = false
    private var isCancel = false

    /**
     * Any dismissal other than the cancel button, such as done, swipe or back, leaves isCancel
     * false and confirms the last position.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isCancel) {
            editorProSpeedViewModel.cancelUpdateCurrentSegmentSpeed()
        } else {
            // Position to speed, for example 250 gives 25.0, then 250.0, then 2.5.
            editorProSpeedViewModel.confirmCurrentSegmentSpeed(currentPosition / 10f * 10f / 100)
        }
    }

    /**
     * Slider position in hundredths of the speed. It starts at 1x and is written by both the
     * observer and slider releases.
     */
    private var currentPosition = 100

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyToAllView = view.findViewById(R.id.editor_pro_speed_apply_to_all)
        placeHolder = view.findViewById(R.id.editor_pro_speed_placeholder)
        cancelView = view.findViewById(R.id.editor_pro_speed_cancel)
        doneView = view.findViewById(R.id.editor_pro_speed_done)
        changeSpeedView = view.findViewById(R.id.editor_pro_speed_seekbar)
        editorProSpeedViewModel.getCurrentSegmentSpeed().observe(viewLifecycleOwner, ::onCurrentSpeedChanged)
        editorProSpeedViewModel.isBGMSlot().observe(viewLifecycleOwner, ::onBgmSlotChanged)

        changeSpeedView.setOnSliderChangeListener(object : OnSpeedSliderChangeListener {
            override fun onDown(value: Int) {}

            // Only released values reach the model, so a drag sends one update, not one per
            // intermediate position.
            override fun onFreeze(value: Int) {
                val speed = value / 10f * 10f / 100f
                LogKit.i("NLEDebugUtils", "EditorProSpeedPanel onFreeze value" + speed)
                currentPosition = value
                editorProSpeedViewModel.updateCurrentSegmentSpeed(speed)
            }

            override fun onChange(value: Int) {}
        })

        // Applies the last stored position, not a fresh read of the slider.
        applyToAllView.setDebounceOnClickListener {
            editorProSpeedViewModel.applyToAllSegmentSpeed(currentPosition / 10f * 10f / 100)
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
     * Every emission repositions the slider, not just the first. A null speed falls back to 1x for
     * both the init call and the position.
     */
    private fun onCurrentSpeedChanged(speed: Float?) {
        if (!isInit) {
            editorProSpeedViewModel.initCurrentSegmentSpeed(speed ?: 1f)
            isInit = true
        }
        // The conversion rounds to the nearest position, so 3.17f becomes 317.
        currentPosition = speed?.let { Math.round(it * 100) } ?: 100
        changeSpeedView.setCurrPosition(currentPosition)
    }

    /**
     * A null value changes nothing. For a BGM slot the apply-to-all button is hidden and the
     * placeholder takes its place, and the reverse otherwise.
     */
    private fun onBgmSlotChanged(isBGM: Boolean?) {
        isBGM ?: return
        applyToAllView.visibility = if (isBGM) View.GONE else View.VISIBLE
        placeHolder.visibility = if (!isBGM) View.GONE else View.VISIBLE
    }
}
