/*
 * Bottom-sheet dialog with three choices: discard and exit, start over, or cancel. Both discard
 * and start over delete all recorded videos through CameraViewModel before dismissing. Only
 * discard also sends a back press to the activity.
 */
package com.volcengine.effectone.recorderui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.ui.BaseBottomSheetDialogFragment

class EORecordBackPanel : BaseBottomSheetDialogFragment() {
    /**
     * Lazy because requireActivity() throws until the fragment is attached, so the first click
     * resolves it.
     */
    private val cameraViewModel by lazy {
        CameraViewModel.get(requireActivity())
    }

    /**
     * Falls back to TAG when the fragment was shown without a tag.
     */
    override fun getFragmentTag(): String = tag ?: TAG

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.eo_recorder_layout_back_panel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.eo_recorder_back_discard).setOnClickListener {
            // Discard everything recorded and leave the recorder screen
            cameraViewModel.deleteAllVideos()
            dismiss()
            // Dismiss first, then forward a back press so the host activity handles the exit; the
            // safe calls skip it if the fragment is detached.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Start over clears the recordings but keeps the user on the recorder.
        view.findViewById<TextView>(R.id.eo_recorder_back_start_over).setOnClickListener {
            cameraViewModel.deleteAllVideos()
            dismiss()
        }
        view.findViewById<TextView>(R.id.eo_recorder_back_cancel).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val TAG = "EORecordBackPanel"
    }
}
