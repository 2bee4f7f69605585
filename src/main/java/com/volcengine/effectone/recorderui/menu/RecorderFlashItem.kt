/*
 * A flash toggle for the recorder's menu that keeps its icon and visibility in step with shared
 * camera state. It reads and writes the flash state held by the activity's CameraViewModel, and
 * redraws its icon whenever that state changes. It also watches the camera direction, so the item
 * shows only while the back camera is in use.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recordersdk.base.CameraFacingId
import com.volcengine.effectone.recordersdk.base.FlashState
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel

class RecorderFlashItem(activity: FragmentActivity, owner: LifecycleOwner) : AbsIMenuItem() {
    /**
     * Taken from the activity, so every menu item built for the same activity shares this camera
     * state.
     */
    private val cameraViewModel by lazy { CameraViewModel.get(activity) }

    override val activity: FragmentActivity = activity

    override val owner: LifecycleOwner = owner

    override val name: String = activity.getString(R.string.eo_camera_flash)

    init {
        // Both observers are tied to owner, so updates stop once that lifecycle is destroyed.
        cameraViewModel.cameraDirection.observe(owner) { onCameraFacingChanged(it) }
        cameraViewModel.flashState.observe(owner) { onFlashStateChanged(it) }
    }

    override fun click() {
        // A null or any other flash state leaves the value unchanged, so a tap then does nothing.
        when (cameraViewModel.flashState.value) {
            FlashState.ON -> cameraViewModel.flashState.value = FlashState.OFF
            FlashState.OFF -> cameraViewModel.flashState.value = FlashState.ON
            else -> return
        }
    }

    override fun provideIcon(): Int {
        // Any state except ON, including null, shows the off icon.
        return when (cameraViewModel.flashState.value) {
            FlashState.ON -> R.drawable.eo_camera_flash_on
            else -> R.drawable.eo_camera_flash_off
        }
    }

    private fun onFlashStateChanged(flashState: FlashState?) {
        if (flashState == null) return
        updateIcon()
    }

    private fun onCameraFacingChanged(facingId: CameraFacingId?) {
        // A null facing is ignored and leaves the current visibility as it was.
        when (facingId ?: return) {
            CameraFacingId.FACING_BACK -> show()
            CameraFacingId.FACING_FRONT -> hide()
            else -> Unit
        }
    }
}
