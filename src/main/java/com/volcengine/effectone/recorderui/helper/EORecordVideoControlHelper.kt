/*
 * Runs the recorder's delete-last-clip and Next buttons. Deleting asks for confirmation and only
 * applies when clips exist. Next sets isNextButtonClicked. If a recording is running, Next asks
 * for the recording to stop and waits; the page is left either on STOP_RECORD, when
 * EditorSurfacePlaceHolder.placeHolder is set, or on the next firstFrameSet event. toNextPage
 * clears the flag, so once one path has navigated, the other does not navigate again for the same
 * tap.
 */
package com.volcengine.effectone.recorderui.helper

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.data.EditorSurfacePlaceHolder
import com.volcengine.effectone.recordersdk.base.RecordAction
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.baseui.R as BaseUiR
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel
import com.volcengine.effectone.utils.NoDoubleClickUtils
import com.volcengine.effectone.widget.EOCommonDialog

class EORecordVideoControlHelper(
    private val activity: FragmentActivity,
    private val owner: LifecycleOwner,
) {
    private val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(activity)
    }
    private val recordUIViewModel: RecordUIViewModel by lazy {
        RecordUIViewModel.get(activity)
    }
    private var deleteVideoButton: View? = null
    private var toNextButton: View? = null
    /**
     * While true, STOP_RECORD with a placeholder or a firstFrameSet event leads to toNextPage;
     * toNextPage is the only place that resets it.
     */
    private var isNextButtonClicked: Boolean = false

    fun initView(container: View) {
        deleteVideoButton = container.findViewById(R.id.eo_recorder_delete_video)
        toNextButton = container.findViewById(R.id.eo_recorder_to_next)
        // Taps that NoDoubleClickUtils flags are ignored, and no dialog appears when the record
        // list is empty.
        deleteVideoButton?.setOnClickListener { view ->
            if (!NoDoubleClickUtils.isDoubleClick(view)) {
                if (!cameraViewModel.isRecordListEmpty()) {
                    EOCommonDialog.Builder(activity)
                        .setTitle(R.string.eo_base_popup_discardclip)
                        .setConfirmText(BaseUiR.string.eo_base_popout_confirm)
                        .setCancelText(BaseUiR.string.eo_base_popout_no)
                        .setConfirmListener(object : EOCommonDialog.OnConfirmListener {

                            override fun onClick() {
                                // The last clip is removed only after the user confirms.
                                cameraViewModel.deleteLastVideo()
                            }
                        })
                        .show()
                }
            }
        }
        toNextButton?.setOnClickListener { view ->
            if (!NoDoubleClickUtils.isDoubleClick(view)) {
                isNextButtonClicked = true
                // While recording, navigation is put off until the stop takes effect, by way of
                // the recordAction or firstFrameSet observers.
                if (cameraViewModel.isRecording()) {
                    recordUIViewModel.stopRecord.value = Unit
                } else {
                    toNextPage()
                }
            }
        }
        cameraViewModel.recordAction.observe(owner) { action ->
            handleRecordActionChanged(this, action)
        }
        recordUIViewModel.firstFrameSet.observe(owner) { unit ->
            handleFirstFrameSet(this, unit)
        }
    }

    private fun toNextPage() {
        // The finished recording's path from recordManager is handed to finishRecord.
        recordUIViewModel.finishRecord(cameraViewModel.recordManager.getRecordedVideoPath())
        // Clearing the flag keeps a later STOP_RECORD or firstFrameSet from navigating a second
        // time.
        isNextButtonClicked = false
    }

    companion object {
        private fun handleFirstFrameSet(helper: EORecordVideoControlHelper, unit: Unit) {
            // Covers the case where STOP_RECORD came while placeholder was still null.
            if (helper.isNextButtonClicked) helper.toNextPage()
        }

        private fun handleRecordActionChanged(helper: EORecordVideoControlHelper, action: RecordAction?) {
            if (action == null) return
            when (action) {
                RecordAction.START_RECORD -> {
                    // The delete button is hidden during recording and shown again when it stops.
                    helper.deleteVideoButton?.visibility = View.GONE
                }
                RecordAction.STOP_RECORD -> {
                    helper.deleteVideoButton?.visibility = View.VISIBLE
                    if (helper.isNextButtonClicked &&
                        EditorSurfacePlaceHolder.placeHolder != null
                    ) {
                        helper.toNextPage()
                        return
                    }
                }
                else -> {}
            }
        }
    }
}
