/*
 * Microphone toggle for duet recording, backed by CameraViewModel.duetMicroPhoneState. A click
 * flips the state between ON and OFF only while no clips are recorded. The state observer in init
 * then calls updateIcon, and provideIcon maps the state to the on or off drawable. A second
 * observer on recordAction sets alpha to 0.35 once the record list is non-empty.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recordersdk.base.DuetMicrophoneState
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.utils.postOnUiThread

class RecorderDuetMicrophoneItem(
    override val activity: FragmentActivity,
    override val owner: LifecycleOwner
) : AbsIMenuItem() {

    internal val cameraViewModel: CameraViewModel by lazy {
        CameraViewModel.get(activity)
    }

    override val name: String = activity.getString(R.string.eo_camera_mic)

    init {
        cameraViewModel.duetMicroPhoneState.observe(owner) {
            if (it == null) return@observe
            updateIcon()
        }
        cameraViewModel.recordAction.observe(owner) {
            // Dim the icon once recording has started
            postOnUiThread(50) {
                // isRecordListEmpty is read when the block posted through postOnUiThread(50) runs,
                // not when recordAction changed.
                iconView?.alpha = if (cameraViewModel.isRecordListEmpty()) 1f else 0.35f
            }
        }
    }

    override fun click() {
        if (cameraViewModel.isRecordListEmpty()) {
            // A null state, or any state other than ON and OFF, is left unchanged. For example,
            // OFF becomes ON, and the observer in init then refreshes the icon.
            cameraViewModel.duetMicroPhoneState.value?.let {
                when (it) {
                    DuetMicrophoneState.OFF -> {
                        cameraViewModel.duetMicroPhoneState.value = DuetMicrophoneState.ON
                    }
                    DuetMicrophoneState.ON -> {
                        cameraViewModel.duetMicroPhoneState.value = DuetMicrophoneState.OFF
                    }
                    else -> {}
                }
            }
        }
    }

    @DrawableRes
    override fun provideIcon(): Int {
        return when (cameraViewModel.duetMicroPhoneState.value) {
            null -> R.drawable.eo_camera_mic_off
            DuetMicrophoneState.ON -> R.drawable.eo_camera_mic_on
            else -> R.drawable.eo_camera_mic_off
        }
    }
}
