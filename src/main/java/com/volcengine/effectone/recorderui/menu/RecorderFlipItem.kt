/*
 * A menu item that asks the shared CameraViewModel to switch cameras and spins its own icon half a
 * turn on each tap.
 */
package com.volcengine.effectone.recorderui.menu

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.volcengine.effectone.menu.AbsIMenuItem
import com.volcengine.effectone.recorderui.R
import com.volcengine.effectone.recorderui.viewmodel.CameraViewModel

class RecorderFlipItem(activity: FragmentActivity, owner: LifecycleOwner) : AbsIMenuItem() {

    private val cameraViewModel by lazy { CameraViewModel.get(activity) }

    override val activity: FragmentActivity = activity

    override val owner: LifecycleOwner = owner

    override val name: String = activity.getString(R.string.eo_camera_flip)

    override fun click() {
        cameraViewModel.switchCamera()
        //旋转icon
        iconView?.let { view ->
            val toRotation = view.rotation - 180
            // Subtracting from the current rotation adds up over taps (0 to -180, then -360), so
            // the icon keeps turning the same way instead of snapping back. Nothing animates while
            // iconView is null.
            view.animate()?.rotation(toRotation)?.start()
        }
    }

    override fun provideIcon(): Int = R.drawable.eo_camera_flip

}
