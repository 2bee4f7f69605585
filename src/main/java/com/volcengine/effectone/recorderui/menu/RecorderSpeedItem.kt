/*
 * Menu item that shows the current recording speed as an icon and, when tapped, asks the record UI
 * to open its speed control. Both view models are looked up lazily from the activity. An observer
 * on recordSpeed calls updateIcon, which re-reads the speed through provideIcon.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel
import com.volcengine.effectone.recorderui.viewmodel.RecordUIViewModel

class RecorderSpeedItem(override val activity: FragmentActivity, override val owner: LifecycleOwner) : AbsIMenuItem() {

    private val recordUIViewModel by lazy { RecordUIViewModel.get(activity) }
    private val cameraViewModel by lazy { CameraViewModel.get(activity) }

    override val name: String = activity.getString(R.string.eo_camera_speed)

    /**
     * Registering here ties icon refreshes to owner's lifecycle for the whole life of the item.
     */
    init {
        // Refresh the icon whenever the recording speed changes.
        cameraViewModel.recordSpeed.observe(owner) { updateIcon() }
    }

    override fun provideIcon(): Int {
        // Matching uses exact float equality, so any other speed (1.5f, for example) or a null
        // value falls back to the 1x icon.
        return when (cameraViewModel.recordSpeed.value) {
            0.3f -> R.drawable.eo_camera_speed_0_3x
            0.5f -> R.drawable.eo_camera_speed_0_5x
            1.0f -> R.drawable.eo_camera_speed_1x
            2.0f -> R.drawable.eo_camera_speed_2x
            3.0f -> R.drawable.eo_camera_speed_3x
            else -> R.drawable.eo_camera_speed_1x
        }
    }

    override fun click() {
        // This only publishes a Unit event, and whoever observes performClickSpeedItem reacts to
        // it.
        recordUIViewModel.performClickSpeedItem.setValue(Unit)
    }
}
